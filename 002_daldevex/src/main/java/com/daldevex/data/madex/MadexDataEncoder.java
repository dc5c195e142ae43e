/*
 * Turns an object into madex text by reflection. Every non-static, non-null field of the class and
 * of its superclasses, stopping before Object, is written as name:value;. encodeValue picks the
 * form for each value type and calls encodeObjectToMadex again for nested objects, so braces nest
 * as deep as the object graph.
 */
package com.daldevex.data.madex;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;

/**
 * Writes an object's fields as a madex expression that {@link MadexObject#mergeWith(Object)}
 * reads back: text braced, dates as milliseconds, lists and nested objects braced.
 */
public class MadexDataEncoder {

    public static String encodeObjectToMadex(final Object object) {
        final StringBuilder buf = new StringBuilder();
        // The subclass's own fields come first, then each superclass in turn.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (final Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    final Object value = field.get(object);
                    if (value != null) {
                        // Example: an int field rank holding 3 is written as "rank:3;".
                        buf.append(field.getName()).append(':').append(encodeValue(value)).append(';');
                    }
                } catch (final Exception excp) {
                    // a field that cannot be read is left out
                }
            }
        }
        return buf.toString();
    }

    private static String encodeValue(final Object value) {
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        // Braces let text hold ':' and ';' without ending the pair. An enum is written through its
        // toString.
        if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            return "{" + value + "}";
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            final Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : toArray(value);
            final StringBuilder list = new StringBuilder("{");
            for (int i = 0; i < items.length; i++) {
                // Each item is keyed by its index, and a null item becomes an empty brace pair.
                // Example: the list ["a", 2] gives "{0:{a};1:2;}".
                list.append(i).append(":").append(items[i] == null ? "{}" : encodeValue(items[i])).append(';');
            }
            return list.append('}').toString();
        }
        return "{" + encodeObjectToMadex(value) + "}";
    }

    /**
     * Reads primitive and object arrays alike through java.lang.reflect.Array, which boxes
     * primitive elements, so int[] and String[] take one path.
     */
    private static Object[] toArray(final Object array) {
        final Object[] items = new Object[Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = Array.get(array, i);
        }
        return items;
    }
}
