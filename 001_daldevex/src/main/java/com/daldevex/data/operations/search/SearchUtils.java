/*
 * Collects by reflection the names of a class's fields marked with the Hibernate Search Field
 * annotation, for query parsers to search across.
 */
package com.daldevex.data.operations.search;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SearchUtils {

    public static String[] getIndexedFields(Class objectClass) {
        if (objectClass == null) {
            throw new IllegalStateException("Search Object Class Cannot Be Null");
        }
        // Only fields declared on the class itself are read, not inherited ones; a class with no
        // marked fields gives an empty array.
        Field[] fields = objectClass.getDeclaredFields();
        String[] fieldArray = null;
        ArrayList<String> fieldList = new ArrayList<String>();
        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (field.isAnnotationPresent(org.hibernate.search.annotations.Field.class)) {
                    String fieldN = field.getName();
                    fieldList.add(fieldN);
                }
            }
            fieldArray = new String[fieldList.size()];
            fieldList.toArray(fieldArray);
            return fieldArray;
        } catch (Exception e) {
        } finally {
            fields = null;
        }
        return null;
    }
}
