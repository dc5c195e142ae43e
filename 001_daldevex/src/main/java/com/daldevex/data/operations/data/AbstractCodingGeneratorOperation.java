/*
 * Turns the result of a DefaultCountDataOperation for the given class into a seven-character,
 * zero-padded code with no prefix.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class AbstractCodingGeneratorOperation<T> extends AbstractReadDataOperation<String> {

    private Class<T> clazz;

    public AbstractCodingGeneratorOperation(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public String performBusiness(EntityManager em) throws Exception {
        // A count of 42 becomes "0000042".
        return createCode("", 7, new DefaultCountDataOperation<T>(clazz).performBusiness(em));
    }

    /**
     * Uses the same padding rule as RecordIDGeneratingOperation. A null suffix is rendered by
     * String.valueOf as "null", and that text is padded like any other value.
     */
    public static String createCode(String prefix, int zeros, Long suffix) {
        String vals = String.valueOf(suffix);
        int totalLeng = zeros;
        int ntotal = totalLeng - vals.length();
        String shopId = prefix;
        int zeroCount = ntotal - shopId.length();
        StringBuilder codeBuilder = new StringBuilder();
        codeBuilder.append(shopId);
        for (int i = 0; i < zeroCount; i++) {
            codeBuilder.append("0");
        }
        codeBuilder.append(vals);
        return codeBuilder.toString();
    }
}
