/*
 * Wraps one madex response string, which MadexParserUtils.stringToHashTable parses once into a
 * key-to-text map that every getter reads. Typed getters convert that text on each call. Nested
 * values are parsed again as their own expressions to give lists and child objects. mergeWith
 * copies values into any object by reflection: for each String, long, double, int, boolean or Date
 * field declared in the object's class or its superclasses, it reads the key with the field's name
 * and calls the public setter named after that field.
 */
package com.daldevex.data.madex;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * MadexObject access data from a projected object in their respective objects.
 * Generally MadexObject can be user for defining objects referencing rules and
 * functions defined in {@link MadexParserUtils}.<br />
 * The class defines access functions for defining properties of a marked object.<br />
 * Place the object and MadexObject handles the process of parsing.
 * 
 */
@SuppressWarnings({ "serial", "javadoc" })
public class MadexObject implements Serializable {

    // Keys are names as they appear in the response; values stay raw text until a getter converts
    // them.
    private Map<String, String> madexExpr;

    private final String madexResponseStr;

    public MadexObject(final String madexResponseStr) {
        this.madexResponseStr = madexResponseStr;
        madexExpr = MadexParserUtils.stringToHashTable(madexResponseStr);
    }

    public MadexObject(final String madexResponseStr, final Object objRep) {
        this.madexResponseStr = madexResponseStr;
        madexExpr = MadexParserUtils.stringToHashTable(madexResponseStr);
        // Fills objRep at once, so the passed object holds the parsed values when construction
        // returns.
        mergeWith(objRep);
    }

    public Map<String, String> getMadexExpr() {
        return madexExpr;
    }

    public String getMadexResponseStr() {
        return madexResponseStr;
    }

    /**
     * Copies parsed values into the target through the setters of the fields
     * declared in root and its superclasses.
     */
    private Object mergeObject(Class root, Object target) {
        final Field[] ifields = root.getDeclaredFields();
        for (final Field field : ifields) {
            final String varname = field.getName();
            // Matched case-insensitively, so a field named SerialVersionUid is skipped too.
            if (varname.equalsIgnoreCase("serialVersionUID")) {
                continue;
            }
            // Only String and Date fields are left alone when their key is absent, since only get
            // and getDate return null for it.
            if (field.getType() == String.class) {
                final String value = get(varname);
                if (value != null) {
                    assignValuesToObject(target, field, value);
                }
            }
            // Class.toString() of a primitive is its bare name, so "long" matches the primitive
            // while the == test matches the wrapper. getLong never returns null, so a missing or
            // unparsable key assigns 0.
            if ((field.getType() == java.lang.Long.class) || field.getType().toString().equals("long")) {
                final Long value = getLong(varname);
                if (value != null) {
                    assignValuesToObject(target, field, value);
                }
            }
            if (field.getType() == java.lang.Double.class || field.getType().toString().equals("double")) {
                Double value = getDouble(varname);
                if (value != null) {
                    // Double.parseDouble accepts text such as "NaN" and "Infinity", so those
                    // values can reach this point; they are stored as 0.0 instead.
                    if ((value == Double.POSITIVE_INFINITY) || (value == Double.NEGATIVE_INFINITY) || Double.isNaN(value)) {
                        value = 0.0;
                    }
                    assignValuesToObject(target, field, value);
                }
            }
            if ((field.getType() == java.lang.Integer.class) || field.getType().toString().equals("int")) {
                final Integer value = getInt(varname);
                if (value != null) {
                    assignValuesToObject(target, field, value);
                }
            }
            // getBool never returns null either: any text other than "true" in any letter case,
            // including a missing key, assigns false.
            if ((field.getType() == java.lang.Boolean.class) || field.getType().toString().equals("boolean")) {
                final Boolean value = getBool(varname);
                if (value != null) {
                    assignValuesToObject(target, field, value);
                }
            }
            if (field.getType() == Date.class) {
                final Date value = getDate(varname);
                if (value != null) {
                    assignValuesToObject(target, field, value);
                }
            }
        }
        Class superclass;
        // Walks the superclass chain up to Object, so inherited fields are filled as well; Object
        // declares no fields, so that last step adds nothing.
        for (; (superclass = root.getSuperclass()) != null; root = superclass) {
            target = mergeObject(superclass, target);
        }
        return target;
    }

    /**
     * Fills the given object with the parsed values through its setters.
     * 
     * @param target
     * @return the target
     */
    public final Object mergeWith(final Object target) {
        final Class root = target.getClass();
        return mergeObject(root, target);
    }

    /**
     * Invokes the public setter matching the field; failures are ignored.
     * 
     * @param data
     * @param field
     * @param value
     */
    private static void assignValuesToObject(final Object data, final Field field, final Object value) {
        try {
            // Example: a field count of type int looks up setCount(int). getMethod finds only
            // public methods and needs the exact parameter type, so a setCount(Integer) does not
            // match an int field. The catch swallows a missing setter, and that field is then
            // skipped.
            final Method method = data.getClass().getMethod("set" + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1), field.getType());
            if (method != null) {
                method.setAccessible(true);
                method.invoke(data, value);
            }
        } catch (final Exception excp) {
        }
    }

    public String get(final String varname) {
        return madexExpr.get(varname);
    }

    public Long getLong(final String varname) {
        try {
            // Long.parseLong throws for null and for non-numeric text, and both cases become 0, so
            // a caller cannot tell an absent key from a stored 0.
            return Long.parseLong(get(varname));
        } catch (final Exception excp) {
        }
        return (long) 0;
    }

    public Double getDouble(final String varname) {
        try {
            return Double.parseDouble(get(varname));
        } catch (final Exception excp) {
        }
        return (double) 0;
    }

    @Override
    public String toString() {
        return "MadexObject{" + "madexResponseStr=" + madexResponseStr + '}';
    }

    public Integer getInt(final String varname) {
        try {
            return Integer.parseInt(get(varname));
        } catch (final Exception excp) {
        }
        return 0;
    }

    public Boolean getBool(final String varname) {
        try {
            return Boolean.parseBoolean(get(varname));
        } catch (final Exception excp) {
        }
        return false;
    }

    public Date getDate(final String varname) {
        try {
            // The text is read as milliseconds since the epoch, so "0" gives the epoch instant
            // itself; non-numeric text gives null.
            final Long timeInMillis = Long.parseLong(get(varname));
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            return calendar.getTime();
        } catch (final Exception excp) {
        }
        return null;
    }

    public String[] getStringArray(final String varname) {
        final String listString = get(varname);
        // The value is parsed again as a nested expression, and only its values are kept, in the
        // iteration order of the returned map.
        final Map<String, String> listMap = MadexParserUtils.stringToHashTable(listString);
        final List<String> results = new ArrayList<String>(listMap.values());
        return results.toArray(new String[] {});
    }

    public List<String> getStringObjectList(final String varname) {
        final String listString = get(varname);
        final Map<String, String> listMap = MadexParserUtils.stringToHashTable(listString);
        final List<String> results = new ArrayList<String>(listMap.values());
        return results;
    }

    public List<MadexObject> getObjectList(final String varname) {
        final String listString = get(varname);
        final Map<String, String> listMap = MadexParserUtils.stringToHashTable(listString);
        final List<String> results = new ArrayList<String>(listMap.values());
        final List<MadexObject> mObjList = new ArrayList<MadexObject>();
        for (final String string : results) {
            // Each nested value becomes its own MadexObject, parsed the same way as the top level.
            final MadexObject mobj = new MadexObject(string);
            mObjList.add(mobj);
        }
        return mObjList;
    }

    public MadexObject getObject(final String varname) {
        final String expression = get(varname);
        return new MadexObject(expression);
    }
}
