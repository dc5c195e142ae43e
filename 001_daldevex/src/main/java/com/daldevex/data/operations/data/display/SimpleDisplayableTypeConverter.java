/*
 * Dispatches conversions by the annotation's display type to a registry of BeanTypeConverter
 * instances held by one shared instance. A converter is filed under every display type whose
 * declared converter class is exactly its class, starting with the pass-through converter in the
 * constructor. Types with no registered converter pass values through unchanged for display and
 * storage.
 */
package com.daldevex.data.operations.data.display;

import java.util.EnumMap;
import java.util.Map;

import com.daldevex.data.operations.data.display.DisplayName.DisplayType;

public class SimpleDisplayableTypeConverter implements
		DisplayableBeanTypeConverter {

	/**
	 * Instance state of the singleton, so every caller shares and can overwrite these entries;
	 * EnumMap is not synchronized.
	 */
	private Map<DisplayType, BeanTypeConverter> registry = new EnumMap<DisplayType, BeanTypeConverter>(
			DisplayType.class);
 
	private SimpleDisplayableTypeConverter() {
		addConverter(new ClassTypeBeanConverter());
	}

	@Override
	public Object defaultExpression(DisplayName  displaConfig, Class<?> type) {
		DisplayType dtype = displaConfig.type();
		BeanTypeConverter conv = (BeanTypeConverter) registry.get(dtype);
		// Requires a converter registered for the type; an unregistered type makes conv null and
		// the call throws NullPointerException.
		return conv.tipsForInput(displaConfig, type);
	}

	public static final class ClassTypeBeanConverter implements BeanTypeConverter {

		@Override
		public Object convertForDisplay(DisplayName displaConifg, Object obj) {
			return obj;
		}

		@Override
		public Object convertForStorage(DisplayName displaConifg, Object obj) {
			
			return obj;
		}

		@Override
		public Object tipsForInput(DisplayName  displaConfig, Class<?> type) {
			try {
				// Uses a new instance from the field type's no-argument constructor as the hint,
				// or null when none can be created, as for int or abstract types.
				return type.newInstance();
			} catch (Exception e) {
				
			}
			return null;
		}

		@SuppressWarnings("rawtypes")
		@Override
		public Class getDisplayClass() {
			return String.class;
		}
	}

	private static final SimpleDisplayableTypeConverter INSTANCE = new SimpleDisplayableTypeConverter(); 

	/**
	 * @param converter
	 */
	public  static SimpleDisplayableTypeConverter get(
			BeanTypeConverter converter) {
		INSTANCE.addConverter(converter);
		return INSTANCE;
	}
	

	public static SimpleDisplayableTypeConverter get(){
		return INSTANCE;
	}

	public final void addConverter(
			BeanTypeConverter converter) {
		// Registered under every display type that names the converter's class.
		for (DisplayType dtype : DisplayType.values()) {
			// Compares the exact runtime class, so a subclass of a listed converter is never
			// registered.
			if (dtype.getConverter() == converter.getClass()) {
				registry.put(dtype, converter);
			}
		}
	}

	@Override
	public Object convertForDisplay(DisplayName displaConfig, Object obj) {
		DisplayType dtype = displaConfig.type();
		BeanTypeConverter  conv = registry.get(dtype);
		if(conv != null){
			return conv.convertForDisplay(displaConfig, obj);
		}
		return obj;
	}



	@Override
	public Object convertForStorage(DisplayName displaConfig, Object obj) {
		DisplayType dtype = displaConfig.type();
		BeanTypeConverter conv = registry.get(dtype);
		if(conv != null){
			return conv.convertForStorage(displaConfig, obj);
		}
		return obj;
		
		
	}

}
