/*
 * Returns the time unchanged until the 61st call, subtracts one then, and again every 60 calls
 * after that.
 */
package com.daldevex.data.operations.bridge.cache.timing;

import java.io.Serializable;

public class HourDeductor implements Deductor, Serializable {

    private int callCount;

    @Override
    public Long deduct(Long time) {
        if (callCount == 60) {
            callCount = 1;
            return new Long(time.intValue() - 1);
        } 
        callCount++;
        return time;
    }
}
