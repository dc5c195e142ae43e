/*
 * Renders a bean's DisplayName-annotated fields as label/value pairs, either as a map or as
 * escaped HTML. The constructor collects the annotated declared fields and creates one converter
 * per field from the annotation's converter class. It stores each in a static map keyed by Field
 * that every displayer shares. Each rendering method walks the collected fields in array order,
 * and processItemDisplay reads each value through its public getter and passes it through that
 * field's converter.
 */
package com.daldevex.data.operations.data.display;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BeanWebDisplayer<T> implements Serializable {

	/**
	 * Shared by all displayers and never cleared; building another displayer for the same class
	 * replaces each field's converter with a fresh instance.
	 */
	private static final Map<Field, BeanTypeConverter> INSTANCES = new ConcurrentHashMap<Field, BeanTypeConverter>();

	private T itemId;
	private Class<T> clazz;
	private Field[] fields;
	private boolean ignoreNumbering;

	public BeanWebDisplayer(T objectBean, Class<T> clazz) {
		this.itemId = objectBean;
		this.clazz = clazz;
		ignoreNumbering = true;
		if (clazz == null) {
			fields = new Field[0];
			return;
		}
		try {
			// Registers these converters with the shared SimpleDisplayableTypeConverter on every
			// construction, replacing its entries for the display types that name their classes;
			// rendering here uses only the per-field converters in INSTANCES.
			SimpleDisplayableTypeConverter.get(new MoneyBeanTypeConverter());
			SimpleDisplayableTypeConverter.get(new DateBeanTypeConverter());
			// Only fields declared on clazz itself are seen, not inherited ones, and the
			// reflection API promises no particular order, so the output order can vary.
			Field[] ifields = clazz.getDeclaredFields();
			List<Field> ifieldList = new ArrayList<Field>();
			for (int i = 0; i < ifields.length; i++) {
				Field field = ifields[i];
				DisplayName anot = field.getAnnotation(DisplayName.class);
				if (anot != null) {
					ifieldList.add(field);
					@SuppressWarnings("unchecked")
					Class<BeanTypeConverter> dtype = (Class<BeanTypeConverter>) anot.converter();
					// Needs an accessible no-argument constructor; if any converter cannot be
					// created, the catch below discards every field collected so far and the bean
					// renders with no fields.
					BeanTypeConverter btype = dtype.newInstance();
					INSTANCES.put(field, btype);
				}
			}
			fields = ifieldList.toArray(new Field[0]);
		} catch (Exception sE) {
			fields = new Field[0];
		}
	}

	public String getViewString() {
		return getViewString(null);
	}

	/**
	 * Values are the raw converter results, not escaped; two fields with the same label share a
	 * key, and the later field in the array wins.
	 */
	public Map<String, Object> getDisplayMap() {
		Map<String, Object> otherParams = new HashMap<String, Object>();

		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			DisplayName anot = field.getAnnotation(DisplayName.class);
			String labelName = "";
			if (anot != null) {
				labelName = anot.value();
			} else {
				labelName = field.getName();
			}
			Object value = processItemDisplay(i);
			otherParams.put(labelName, value);
		}

		return otherParams;
	}

	public String getListedString(Map<String, String> otherParams) {

		StringBuilder buf = new StringBuilder();
		buf.append(" <ul style=\"list-style-type: none;margin: 0px; padding: 0px;\">");

		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			DisplayName anot = field.getAnnotation(DisplayName.class);
			String labelName = "";
			if (anot != null) {
				labelName = anot.value();
			}
			Object value = processItemDisplay(i);
			buf.append("<li style=\"padding:3px;\">");
			buf.append("<strong>").append(escapeHtml(labelName)).append("</strong>: ")
					.append("<span>").append(escapeHtml(value)).append("</span>");
			buf.append("</li>");
		}

		// Extra entries follow the bean's fields, in the map's own key order.
		if (otherParams != null) {
			Set<String> keySet = otherParams.keySet();
			for (String labelName : keySet) {
				String value = otherParams.get(labelName);
				buf.append("<li style=\"padding:3px;\">");
				buf.append("<strong>").append(escapeHtml(labelName)).append("</strong>: ")
						.append("<span>").append(escapeHtml(value)).append("</span>");
				buf.append("</li>");
			}
		}

		buf.append(" </ul>");

		return "<p>" + buf.toString() + "</p>";
	}

	public String getViewString(Map<String, String> otherParams) {

		StringBuilder buf = new StringBuilder();

		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			DisplayName anot = field.getAnnotation(DisplayName.class);
			String labelName = "";
			if (anot != null) {
				labelName = anot.value();
			}
			Object value = processItemDisplay(i);
			buf.append("<strong>").append(escapeHtml(labelName)).append("</strong>: ")
					.append("<span>").append(escapeHtml(value)).append("</span>")
					.append("<br/>");
		}

		if (otherParams != null) {
			Set<String> keySet = otherParams.keySet();
			for (String labelName : keySet) {
				String value = otherParams.get(labelName);
				buf.append("<strong>").append(escapeHtml(labelName)).append("</strong>: ")
						.append("<span>").append(escapeHtml(value)).append("</span>")
						.append("<br/>");
			}
		}
		System.out.println(buf.toString());

		return "<html><p>\n" + buf.toString() + "</p></html>";
	}

	// Reads the field through its public getter and converts the value for display;
	// a null value yields the converter's input hint instead.
	private Object processItemDisplay(int fieldIndex) {

		int columnIndex = fieldIndex;
		Field cf = fields[columnIndex];
		DisplayName anot = cf.getAnnotation(DisplayName.class);

		BeanTypeConverter beanType = INSTANCES.get(fields[columnIndex]);
		try {
			// Builds the getter name by capitalising the first letter, so field amount looks up
			// getAmount; only public methods, inherited ones included, can match, and a missing
			// getter throws and ends in the null return below.
			Method method = itemId.getClass().getMethod(
					"get" + cf.getName().substring(0, 1).toUpperCase()
							+ cf.getName().substring(1));

			if (method == null)
				return null;
			method.setAccessible(true);
			Object obj = method.invoke(itemId);
			if (obj == null) {
				// With MoneyBeanTypeConverter an unset amount therefore shows 0.00.
				return beanType.tipsForInput(anot, cf.getType());
			}
			Object nType = beanType.convertForDisplay(anot, obj);
			return nType;
		} catch (Exception illegalAccessException) {
			illegalAccessException.printStackTrace();
			return null;

		}

	}

	/**
	 * Escapes the five HTML-special characters, so a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
