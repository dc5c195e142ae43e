package com.daldevex.data.operations.bridge.cache.timing;

/**
 * An implementation may return the value unchanged to skip a cycle. The maps treat a result of 0
 * or less as timed out.
 */
public interface Deductor {

    /**
     * Performs deductions on the specified time period
     * 
     * @param time the value to do deductions on.
     * @return the new value all changes have been effected.
     */
    public Long deduct(Long time);
}
