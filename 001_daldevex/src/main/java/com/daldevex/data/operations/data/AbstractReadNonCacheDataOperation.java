/*
 * Read operation that opts out of local caching and reports a maximum cache age of -1.
 */
package com.daldevex.data.operations.data;

/**
 * Read Op Parentclass for Objects that Should Not be Cached locally
 *
 * @param <T> The generic class of the Operation
 */
public abstract class AbstractReadNonCacheDataOperation<T> extends AbstractReadDataOperation<T> {

    @Override
    public boolean cacheable() {
        return false;
    }

    @Override
    public int maxCacheAgeInSeconds() {
        // Overrides the inherited 2700 seconds, so no positive cache age is reported.
        return -1;
    }
}
