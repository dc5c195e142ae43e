package com.daldevex.data.operations.data;

public abstract class AbstractReadCacheDataOperation<T> extends AbstractReadDataOperation<T> {
}
