package com.daldevex.data.operations.bridge.cache.timing;

import java.io.Serializable;

/**
 * This object is responsible to deductions on timed object, encapsulated
 * with minute precision. Each call deducts one unit from the given time.
 */
public class MinuteDeductor implements Deductor, Serializable {

    /**
     * Subtracts one per call on the int-narrowed value, for example 5 becomes 4.
     */
    @Override
    public Long deduct(final Long time) {
        return new Long(time.intValue() - 1);
    }
}
