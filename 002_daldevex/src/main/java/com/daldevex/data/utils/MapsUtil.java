/*
 * Builds maps from a flat varargs list of alternating keys and values, where elements 0, 2, 4 and
 * so on are keys and 1, 3, 5 are their values. The three builders share the same pair loop and
 * reject an odd count, differing only in how keys and values are converted and whether the result
 * is read-only. main demonstrates the integer-keyed builder.
 */
package com.daldevex.data.utils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MapsUtil {

    public static Map<String, Object> map(Object... obj) throws IllegalArgumentException {
        Map<String, Object> map = new HashMap<String, Object>();
        int length = obj.length;
        if (length == 0) {
            return new HashMap<String, Object>();
        }
        if (length % 2 != 0) {
            throw new IllegalArgumentException("List of argument must be in multiple of two");
        }
        // i counts pairs while k and j walk the even key and odd value indexes; four arguments
        // store (0,1) then (2,3), and a repeated key keeps the later value.
        for (int i = 0, k = 0, j = 1; i < (length / 2); i++) {
            map.put("" + obj[k], obj[j]);
            k = k + 2;
            j = j + 2;
        }
        return map;
    }

    public static Map<String, String> mapStrings(String... obj) throws IllegalArgumentException {
        Map<String, String> map = new HashMap<String, String>();
        int length = obj.length;
        if (length == 0) {
            return new HashMap<String, String>();
        }
        if (length % 2 != 0) {
            throw new IllegalArgumentException("List of argument must be in multiple of two");
        }
        for (int i = 0, k = 0, j = 1; i < (length / 2); i++) {
            map.put("" + obj[k], obj[j]);
            k = k + 2;
            j = j + 2;
        }
        return map;
    }

    public static Map<Integer, String> mapInts(Object... obj) throws IllegalArgumentException {
        Map<Integer, String> map = new HashMap<Integer, String>();
        int length = obj.length;
        if (length == 0) {
            return new HashMap<Integer, String>();
        }
        if (length % 2 != 0) {
            throw new IllegalArgumentException("List of argument must be in multiple of two");
        }
        for (int i = 0, k = 0, j = 1; i < (length / 2); i++) {
            map.put(Integer.parseInt(obj[k].toString()), obj[j].toString());
            k = k + 2;
            j = j + 2;
        }
        // Only this builder wraps its result read-only; keys pass through Integer.parseInt of
        // toString, so a non-numeric key throws NumberFormatException.
        return Collections.unmodifiableMap(map);
    }

    public static void main(String[] args) {

        // Prints {1=10, 2=...} with the Date in its toString form, since both values are stored as
        // strings.
        Map<Integer, String> j = MapsUtil.mapInts(1, new Long(10), 2, new Date());
        System.out.println(j);
    }

}
