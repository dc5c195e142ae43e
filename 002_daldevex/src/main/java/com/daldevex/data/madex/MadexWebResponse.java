/*
 * Wraps a flat string-to-string map, either parsed from a response string by
 * MadexParserUtils.stringToHashTable or supplied directly, and offers typed reads of its entries.
 * Scalar getters read one key and convert its text. List and map getters take a key whose value is
 * itself a serialized table, parse it again with the same parser and convert each inner value.
 * Object getters pass an entry to MadexObject.mergeWith together with a fresh instance made by the
 * class's no-argument constructor. The map is fixed at construction and every read stands alone,
 * so the getters may be called in any order.
 */
package com.daldevex.data.madex;

import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The response evaluator to primarily assist in generating desired output
 */
public class MadexWebResponse implements Serializable {
    /**
     * Holds the parsed entries; the second constructor stores the caller's map reference as given,
     * so later changes to that map show through here.
     */
    private final Map<String, String> responseMap;

    public MadexWebResponse(String response) {
        this.responseMap = MadexParserUtils.stringToHashTable(response);
    }

    public MadexWebResponse(Map<String, String> responseMap) {
        this.responseMap = responseMap;
    }


    public String get(String key) {
        return responseMap.get(key);
    }

    public String getParameter(String key) {
        return this.get(key);
    }

    /**
     * Derives the lookup key from the class name, then fills a new instance of clazz from that
     * entry; a class that is abstract or lacks an accessible no-argument constructor yields null.
     */
    public Object getObject(Class clazz) {
        try {
            String refKey = clazz.getName().replace("\\.", "_").toLowerCase();
            String refData = responseMap.get(refKey);
            MadexObject obj = new MadexObject(refData);
            Object objNew = clazz.newInstance();
            return obj.mergeWith(objNew);
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Same as the one-argument form but with the key given explicitly; reflection failures are
     * printed and null is returned.
     */
    public Object getObject(Class clazz, String refKey) {
        try {
            String refData = responseMap.get(refKey);
            MadexObject obj = new MadexObject(refData);
            Object objNew = clazz.newInstance();
            return obj.mergeWith(objNew);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only text matching the pattern yyyy/MM/dd HH:mm gives a Date; a missing key and any parse
     * failure both yield null, so callers cannot tell the two apart.
     */
    public final Date getAsDate(String key) {
        String value = responseMap.get(key);
        if (value == null) return null;
        try {
            Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(value);
            return date;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads the TS entry through getAsDate, so it shares that pattern and the same null result.
     */
    public final Date getTimeExecuted() {
        return getAsDate("TS");
    }

    /**
     * A missing key gives FALSE; otherwise only the text true, in any letter case, gives TRUE, and
     * every other value gives FALSE.
     */
    public Boolean getAsBool(String key) {
        if (responseMap.get(key) == null) return Boolean.FALSE;
        return Boolean.parseBoolean(responseMap.get(key));
    }


    /**
     * No default here: a missing key or non-numeric text makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    public Integer getAsInt(String key) {
        return Integer.parseInt(responseMap.get(key));
    }

    /**
     * The entry is parsed as a nested table and only its values are kept, in the order the parsed
     * map iterates them; the inner keys are dropped.
     */
    public List<String> getStringList(String tag) {
        String listString = responseMap.get(tag);
        Map listMap = MadexParserUtils.stringToHashTable(listString);
        List results = new ArrayList<String>(listMap.values());
        return results;
    }

    /**
     * Each inner value becomes one mapped object; an element that fails to build is printed and
     * skipped, so the list can be shorter than the table.
     */
    public List getObjects(Class mapping, String tag) {
        String listString = responseMap.get(tag);
        Map listMap = MadexParserUtils.stringToHashTable(listString);
        List<String> results = new ArrayList<String>(listMap.values());
        List objects = new ArrayList();
        for (String objectStr : results)
            try {
                MadexObject obj = new MadexObject(objectStr);
                Object objNew = mapping.newInstance();
                Object o = obj.mergeWith(objNew);
                objects.add(o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return objects;
    }

    /**
     * Unlike getObjects, a single non-numeric value makes Long.parseLong throw, and no list is
     * returned.
     */
    public List<Long> getListOfLong(String tag) {
        String listString = responseMap.get(tag);
        Map listMap = MadexParserUtils.stringToHashTable(listString);
        List<String> results = new ArrayList<String>(listMap.values());
        List<Long> longs = new ArrayList<Long>();
        for (String object : results) {
            Long l = Long.parseLong(object);
            longs.add(l);
        }
        return longs;
    }

    /**
     * Each inner value is decoded by ObjectHexUtils.stringInObjectLoader and kept as its toString
     * text.
     */
    public List<String> getStringObjectList(String tag) {
        String listString = responseMap.get(tag);
        Map listMap = MadexParserUtils.stringToHashTable(listString);
        List<String> results = new ArrayList<String>(listMap.values());
        List<String> objects = new ArrayList();
        for (String string : results)
            objects.add(ObjectHexUtils.stringInObjectLoader(string).toString());
        return objects;
    }

    public Map<String, String> getStringMap(String tag) {
        String listString = responseMap.get(tag);
        Map listMap = MadexParserUtils.stringToHashTable(listString);
        return listMap;
    }

    /**
     * Two-level parse: the outer table maps each key to an inner list expression, whose braces are
     * stripped before it is parsed again and its values are converted to Long; each expression is
     * also printed to standard output.
     */
    public Map<String, List<Long>> getMappedLongList(String key) {
        String mapOfStringAndListLong = responseMap.get(key);
        Map<String, String> listMap = MadexParserUtils.stringToHashTable(mapOfStringAndListLong);
        Map<String, List<Long>> items = new HashMap<String, List<Long>>();
        Set<String> keyElements = listMap.keySet();
        for (String keyElement : keyElements) {
            String listExpression = listMap.get(keyElement);
            System.out.println("listExpression: " + listExpression);
            Map listOfLongMap = MadexParserUtils.stringToHashTable(listExpression.replaceAll("\\}", "").replaceAll("\\{", ""));
            List<String> results = new ArrayList<String>(listOfLongMap.values());
            List<Long> longs = new ArrayList<Long>();
            for (String object : results) {
                Long l = Long.parseLong(object);
                longs.add(l);
            }
            items.put(keyElement, longs);
        }
        return items;
    }

    /**
     * Keeps the inner keys and replaces each value with the object that
     * ObjectHexUtils.stringInObjectLoader decodes from it.
     */
    public Map<String, ?> getObjectMap(String tag) {
        String listString = responseMap.get(tag);
        Map listMap = MadexParserUtils.stringToHashTable(listString);
        Map objectMap = new HashMap();
        List<String> results = new ArrayList<String>(listMap.keySet());
        for (String key : results) {
            String objectStr = (String) listMap.get(key);
            objectMap.put(key, ObjectHexUtils.stringInObjectLoader(objectStr));
        }
        return objectMap;
    }

    public String[] getStringArray(String tag) {
        return getStringArray(tag, false);
    }

    /**
     * With indexPrecise false this is getStringList as an array. With true, each inner key must be
     * a decimal index below the table size: keys 0, 1 and 2 fill an array of length 3 at those
     * positions, a key such as 3 in a three-entry table overflows the array, and a non-numeric key
     * throws NumberFormatException.
     */
    public String[] getStringArray(String tag, boolean indexPrecise) {
        if (!indexPrecise) return (String[]) getStringList(tag).toArray(new String[0]);
        String listString = responseMap.get(tag);
        Map listMap = MadexParserUtils.stringToHashTable(listString);
        int total = listMap.size();
        String[] arr = new String[total];
        List<String> results = new ArrayList<String>(listMap.keySet());
        // The sort is by string, not by number, but it does not change the result because each
        // value is written straight to its own index.
        Collections.sort(results);
        for (String indexKey : results) {
            String object = (String) listMap.get(indexKey);
            Integer keyval = Integer.parseInt(indexKey);
            arr[keyval] = object;
        }
        return arr;
    }
}
