/*
 * Declares what a storable entity provides: saving and loading through a KeepDataEntityParamMap, a
 * storage key and a check against a given key, conversions for transport and for rendering, and an
 * index, with getThis returning the typed object the entity represents.
 */
package com.daldevex.droid.utils.keep;

import java.io.Serializable;

/**
 * KeepDataEntity is an interface for objects
 * that must be kept in the database
 * or in preferences.
 */
public interface KeepDataEntity<T> extends Serializable {

    /**
     * This is the minimum parameter map
     * for storing the object in a database
     */
    void save(KeepDataEntityParamMap keepMap);

    /**
     * This is the minimum parameter map
     * for loading or fetching the object
     * from the database
     */
    void load(KeepDataEntityParamMap keepMap);

    boolean foundThis(String key);

    String getStorageKey();

    /**
     * This will return the object that
     * we are creating this for
     */
    T getThis();

    String convertForTransport(String dataUrl, String transportKey, String keyedStorage);

    String convertForRendering();

    public void setIndex(Long index);

    public Long getIndex();

    boolean isSingleEntity();


}
