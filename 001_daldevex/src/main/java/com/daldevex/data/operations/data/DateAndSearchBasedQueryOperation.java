package com.daldevex.data.operations.data;

/**
 * Adds a free-text search value to the date range of DateBasedQueryOperation.
 */
public abstract class DateAndSearchBasedQueryOperation<T> extends DateBasedQueryOperation<T>{
    /**
     * Set a String value to perform a search on.
     * 
     */
    public abstract void setSearch(String search);
 
    /**
     * Returns a String value for this Operation Object.
     * 
     */
    public abstract String getSearch();

}
