/*
 * List read whose fallback result is an empty list, with a default maximum row count of 25 that
 * subclasses can read and change.
 */
package com.daldevex.data.operations.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * please take note and always use {@link AbstractReadListByPageOperation} instead to allow your reads to be broken up by pages
 */
public abstract class AbstractReadListOperation<T> extends AbstractReadDataOperation<List<T>> implements Serializable {

    /**
     * An empty list is the default value
     */
    @Override
    public List<T> defaultValue() {
        // Each call returns a fresh list, so a caller's changes never leak into later defaults.
        return new ArrayList<T>();
    }
    
    /**
     * Returns the string for use in an SQL like query; no characters are escaped
     */
    public String escapeStringForLike(String s) {
        // Because the input is returned unchanged, % and _ inside it still act as LIKE wildcards.
        return s;
    }
    
    /**
     * Only stored here; this class never applies it to a query.
     */
    private int maxCount = 25;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    
    
   

}
