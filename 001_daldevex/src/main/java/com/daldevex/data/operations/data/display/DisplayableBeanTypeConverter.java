package com.daldevex.data.operations.data.display;

import java.io.Serializable;

/**
 * Converter that dispatches on the property's DisplayName. defaultExpression supplies the value
 * shown when a property is empty.
 */
public interface DisplayableBeanTypeConverter extends Serializable {

	/**
	 * Converts the object for storage
	 * 
	 * @param dname
	 * @param obj
	 */
	Object convertForStorage(DisplayName dname, Object obj);

	/**
	 * Converts the object for display.
	 * 
	 * @param dname
	 * @param obj
	 */
	Object convertForDisplay(DisplayName dname, Object obj);

	/**
	 * Convert the default expression for the property.
	 * 
	 * @param dname
	 * @param type
	 */
	Object defaultExpression(DisplayName dname, Class<?> type);

}
