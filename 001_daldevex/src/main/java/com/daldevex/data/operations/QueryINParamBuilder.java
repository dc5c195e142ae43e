/*
 * Turns a set of values into uniquely named JPA query parameters for use inside an IN clause.
 * Either constructor fills three structures at once: the ordered key list, the key-to-value map,
 * and a text of colon-prefixed keys joined by commas to splice into the query string. adjustQuery
 * then binds each key to its value on a Query built from that text, so it must run after the query
 * is created and before it executes.
 */
package com.daldevex.data.operations;

import com.daldevex.data.utils.CommonRandomNoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public final class QueryINParamBuilder implements Serializable {

    private final String commaBasedParams;
    private final StringBuilder params;
    private final List<String> paramsList;
    private final Map<String, Object> paramsMapping;

    /**
     * Values are the split strings, untrimmed: "a, b" yields "a" and " b". An empty string still
     * yields one key bound to the empty string, a case isEmptyParamters reports.
     */
    public QueryINParamBuilder(String commaBasedParams) {
        this.commaBasedParams = commaBasedParams;
        this.params = new StringBuilder();
        this.paramsList = new ArrayList<String>();
        this.paramsMapping = new HashMap<String, Object>();
        build();

    }

    /**
     * The values keep their original types for binding; commaBasedParams is only the list's
     * toString without brackets, so [1, 2] becomes "1, 2".
     */
    public QueryINParamBuilder(List items) {
        this.commaBasedParams = items.toString().replaceAll("\\[", "").replaceAll("\\]", "");
        this.params = new StringBuilder();
        this.paramsList = new ArrayList<String>();
        this.paramsMapping = new HashMap<String, Object>();
        build(items);
    }

    private void build() {
        String[] codes = commaBasedParams.split(",");
        for (String pointCode : codes) {
            String keyGen = newKey();
            paramsMapping.put(keyGen, pointCode);
            paramsList.add(keyGen);
            params.append(":").append(keyGen).append(",");

        }
        // Drops the trailing comma: one value gives ":K," which becomes ":K".
        if (params.length() > 1) {
            params.deleteCharAt(params.length() - 1);
        }
    }

    private void build(List codes) {
        for (Object pointCode : codes) {
            String keyGen = newKey();
            paramsMapping.put(keyGen, pointCode);
            paramsList.add(keyGen);
            params.append(":").append(keyGen).append(",");

        }
        // With an empty list nothing was appended, so params stays empty and nothing is removed.
        if (params.length() > 1) {
            params.deleteCharAt(params.length() - 1);
        }
    }

    // A key not yet used by this builder. The leading "A" makes every key start with a letter, so
    // it is usable as a named-parameter name.
    private String newKey() {
        String keyGen;
        do {
            keyGen = "A" + CommonRandomNoUtils.generateRandomAlphabet62Key(4).toUpperCase();
        } while (paramsMapping.containsKey(keyGen));
        return keyGen;
    }

    /**
     * Binding follows paramsList, the insertion order; each key must appear in the query text,
     * since JPA rejects a parameter name the query does not contain.
     */
    public final void adjustQuery(Query q) {
        for (String locParam : paramsList) {
            Object pointCode = paramsMapping.get(locParam);

            q.setParameter(locParam, pointCode);
        }
    }

    public String getCommaBasedParams() {
        return commaBasedParams;
    }

    /**
     * Returns the live builder, so appending to it changes the placeholders this object holds;
     * getParamsList is likewise live, while getParamsMapping returns a copy.
     */
    public StringBuilder getQueryKeysBuilder() {
        return params;
    }

    public List<String> getParamsList() {
        return paramsList;
    }

    public Map<String, Object> getParamsMapping() {
        return new HashMap<String, Object>(paramsMapping);
    }

    /**
     * True only when the source text is empty; an empty list also produces an empty string and so
     * counts as empty.
     */
    public boolean isEmptyParamters() {
        if (commaBasedParams.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
