/*
 * Builds a fixed-width record code from a prefix, zero padding and the current row count of an
 * entity, as a String or, through the nested AsLong, as a Long. Both performBusiness methods run a
 * JPQL COUNT over the entity named by the class's simple name, so that name must be the entity
 * name. They then pass the count to the shared createCode helper.
 */
package com.daldevex.data.operations.core.id;

import com.daldevex.data.operations.data.AbstractReadDataOperation;

import javax.persistence.EntityManager;

public class RecordIDGeneratingOperation<T> extends AbstractReadDataOperation<String> {

    private Class<T> clazz;
    private int idLength;
    private String prefix;

    public RecordIDGeneratingOperation(Class<T> clazz, int idLength, String prefix) {
        this.clazz = clazz;
        this.idLength = idLength;
        this.prefix = prefix;
    }

    /**
     * As Long simply switches the result to long
     */
    public static final class AsLong<T> extends AbstractReadDataOperation<Long> {

        private Class<T> clazz;
        private int idLength;
        private String prefix;

        public AsLong(Class<T> clazz, int idLength, String prefix) {
            this.clazz = clazz;
            this.idLength = idLength;
            this.prefix = prefix;
        }

        @Override
        public Long performBusiness(EntityManager em) throws Exception {
            // Long.parseLong requires the whole code to be digits, so a prefix with any non-digit
            // character makes this throw NumberFormatException.
            Long count = (Long) getQuery(em,"SELECT COUNT(i.id) FROM " + clazz.getSimpleName() + " i").getSingleResult();
            return Long.parseLong(createCode(prefix, idLength, String.valueOf(count)));
        }

    }
    
    /**
     * Pads between prefix and suffix so the result is zeros characters long. For example, prefix
     * "INV", zeros 8 and suffix "42" give ntotal 6 and zeroCount 3, which yields "INV00042". When
     * prefix plus suffix is already longer than zeros, zeroCount is negative, the loop adds
     * nothing, and the result is longer than zeros.
     */
    private static String createCode(String prefix, int zeros, String suffix) {

        String vals = suffix;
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

    @Override
    @SuppressWarnings("unchecked")
    public String performBusiness(EntityManager em) throws Exception {
        // The count is of existing rows, so an empty table yields a suffix of "0".
        Long count = (Long) getQuery(em,"SELECT COUNT(i.id) FROM " + clazz.getSimpleName() + " i").getSingleResult();
        return createCode(prefix, idLength, String.valueOf(count));

    }

    /**
     * Not cached, so every call counts the table again.
     */
    @Override
    public boolean cacheable() {
        return false;
    }


}
