/*
 * Splits madex text into key/value pairs in one left-to-right scan that tracks brace depth, so
 * separators inside braces stay part of the value. putPair trims each value and strips one outer
 * brace pair. hashTableToString goes the other way for a flat map.
 */
package com.daldevex.data.madex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes madex expressions: "key:value;key2:{nested value};". A value in braces may
 * hold ':' and ';' and further braces.
 */
public class MadexParserUtils {

    /**
     * The pairs of the expression in the order they are written; one brace level is stripped
     * from a braced value. Null or empty text gives an empty table.
     */
    public static Map<String, String> stringToHashTable(final String expression) {
        final Map<String, String> table = new LinkedHashMap<String, String>();
        if (expression == null) {
            return table;
        }
        // depth counts the open braces; ':' and ';' act as separators only at depth 0.
        int depth = 0;
        int start = 0;
        String key = null;
        for (int i = 0; i < expression.length(); i++) {
            final char c = expression.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            } else if (depth == 0 && c == ':' && key == null) {
                key = expression.substring(start, i).trim();
                start = i + 1;
            } else if (depth == 0 && c == ';') {
                putPair(table, key, expression.substring(start, i));
                key = null;
                start = i + 1;
            }
        }
        // The last pair needs no trailing ';'. When the text does end with ';', the remainder has
        // no key and nothing is added.
        putPair(table, key, expression.substring(start));
        return table;
    }

    private static void putPair(final Map<String, String> table, final String key, String value) {
        // A segment with no ':' before its ';' has a null key and is dropped, as is a pair whose
        // key is empty.
        if (key == null || key.isEmpty()) {
            return;
        }
        value = value.trim();
        if (value.length() > 1 && value.charAt(0) == '{' && value.charAt(value.length() - 1) == '}') {
            value = value.substring(1, value.length() - 1);
        }
        table.put(key, value);
    }

    /** The map as "key" kvSep "value" entrySep ..., values written as given. */
    public static String hashTableToString(final Map<String, ?> map, final String kvSep, final String entrySep) {
        final StringBuilder buf = new StringBuilder();
        for (final Map.Entry<String, ?> entry : map.entrySet()) {
            buf.append(entry.getKey()).append(kvSep).append(entry.getValue()).append(entrySep);
        }
        return buf.toString();
    }
}
