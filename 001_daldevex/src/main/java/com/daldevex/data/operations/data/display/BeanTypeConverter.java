package com.daldevex.data.operations.data.display;

import java.io.Serializable;

/**
 * Converts an annotated property between its stored and displayed forms. BeanWebDisplayer creates
 * implementations reflectively, so each needs a no-argument constructor.
 */
public interface BeanTypeConverter extends Serializable {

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
	 * Returns the input hint shown when the property has no value.
	 * 
	 * @param dname
	 * @param type
	 */
	Object tipsForInput(DisplayName dname, Class<?> type);

	Class<?> getDisplayClass();
}
