/*
 * Runtime annotation that marks a field or method for display and carries its label, a display
 * type and the converter class used to render and parse its value.
 */
package com.daldevex.data.operations.data.display;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayName {

	String value() default "";

	boolean editable() default false;

	DisplayType type() default DisplayType.CLASS_TYPE;

	int wordLength() default 50;

	// BeanWebDisplayer creates one instance of this class per annotated field; the default passes
	// values through unchanged.
	Class<? extends BeanTypeConverter> converter() default SimpleDisplayableTypeConverter.ClassTypeBeanConverter.class;

	// Each display type names a converter class; SimpleDisplayableTypeConverter dispatches on
	// type() to the instance registered for that type.
	public enum DisplayType {
		
		CLASS_TYPE(SimpleDisplayableTypeConverter.ClassTypeBeanConverter.class),
		MONEY(MoneyBeanTypeConverter.class), 
		DATE(DateBeanTypeConverter.class), 
		WORD(SimpleDisplayableTypeConverter.ClassTypeBeanConverter.class),
		NUMBER(SimpleDisplayableTypeConverter.ClassTypeBeanConverter.class),
		MDX(SimpleDisplayableTypeConverter.ClassTypeBeanConverter.class),
		BOOLEAN(BooleanTypeConverter.class),IMAGE_PATH(SimpleDisplayableTypeConverter.ClassTypeBeanConverter.class);

		private Class<? extends BeanTypeConverter> converter;

		private DisplayType(Class<? extends BeanTypeConverter> converter) {
			this.converter = converter;
		}

		public Class<? extends BeanTypeConverter> getConverter() {
			return converter;
		}

	}

}
