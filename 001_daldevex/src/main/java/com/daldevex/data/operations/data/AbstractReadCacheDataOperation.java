/*
 * Marks a read operation as cacheable and keeps the inherited 2700-second maximum cache age.
 */
package com.daldevex.data.operations.data;

/**
 * Read Op Parentclass for Objects whose results may be served from the bridge cache.
 *
 * @param <T> The generic class of the Operation
 */
public abstract class AbstractReadCacheDataOperation<T> extends AbstractReadDataOperation<T> {

    @Override
    public boolean cacheable() {
        return true;
    }
}
