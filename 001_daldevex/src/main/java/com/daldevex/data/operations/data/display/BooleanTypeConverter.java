/*
 * Maps Boolean values to Yes/No text for display and parses such text back, falling back to false
 * for anything it does not recognise.
 */
package com.daldevex.data.operations.data.display;

public class BooleanTypeConverter implements BeanTypeConverter {


	@Override
	public Object convertForDisplay(DisplayName displaConifg, Object obj) {
		
		// Anything other than Boolean.TRUE, including null and non-Boolean objects, displays as
		// No.
		if(obj instanceof Boolean && obj != null){
			Boolean bool = (Boolean) obj;
			if(bool){
				return "Yes";
			}
		}
		return "No";
	}

	@Override
	public Object convertForStorage(DisplayName displaConifg, Object obj) {
		if (obj == null || !(obj instanceof String))
			return Boolean.FALSE;
		String exp = (String) obj;
		if (exp.equalsIgnoreCase("yes")) {
			return Boolean.TRUE;
		} else if (exp.equalsIgnoreCase("no")) {
			return Boolean.FALSE;
		}
		// Text other than yes or no stores true only if it equals true ignoring case, so maybe and
		// 1 both store false.
		try {
			Boolean va = Boolean.parseBoolean(exp);
			return va;
		} catch (Exception e) {

		}
		return Boolean.FALSE;

	}

	@Override
	public Object tipsForInput(DisplayName displaConifg, Class<?> type) {
		return "Yes or No?";
	}

	@Override
	public Class<?> getDisplayClass() {
		return String.class;
	}
}
