/*
 * Reads typed values by key, each getItem overload taking a default of its own type, and stores
 * any object under a key with setItem.
 */
package com.daldevex.droid.utils.keep;

/**
 * KeepEngine.java
 * This sets and gets items from any
 * effective Simple key-value pair
 * dbms known as preferences
 */
public interface KeepEngine {

    public String getItem(String key, String defaulter);

    public Double getItem(String key, double defaulter);

    public Integer getItem(String key, int defaulter);

    public Boolean getItem(String key, boolean defaulter);

    void setItem(String key, Object o);
}
