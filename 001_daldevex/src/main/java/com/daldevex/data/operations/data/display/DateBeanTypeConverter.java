/*
 * Formats Date values as day/month/year hours:minutes text and parses such text back, creating a
 * new SimpleDateFormat on each call.
 */
package com.daldevex.data.operations.data.display;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateBeanTypeConverter implements BeanTypeConverter {

	public static final String DATE_PAT = "dd/MM/yyyy HH:mm";

	@Override
	public Object convertForDisplay(DisplayName displaConifg, Object obj) {
		// A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
		// shared between callers of this serializable converter.
		SimpleDateFormat DATE_F = new SimpleDateFormat(DATE_PAT);
		if (obj == null)
			return "dd/MM/yyyy";
		// Throws ClassCastException for any value that is not a Date.
		return DATE_F.format((Date) obj);
	}

	@Override
	public Object convertForStorage(DisplayName displaConifg, Object obj) {
		SimpleDateFormat DATE_F = new SimpleDateFormat(DATE_PAT);
		if (obj == null)
			return null;
		try {
			// The input must include hours and minutes. Text in the bare day-month-year form
			// fails to parse and yields null.
			Date dd = DATE_F.parse(obj.toString());
			return dd;
		} catch (ParseException parseException) {
			return null;
		}

	}

	@Override
	public Object tipsForInput(DisplayName displaConifg, Class<?> type) {
		return DATE_PAT;
	}

	@Override
	public Class<?> getDisplayClass() {
		return String.class;
	}
}
