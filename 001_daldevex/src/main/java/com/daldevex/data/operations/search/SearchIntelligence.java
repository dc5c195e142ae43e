package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.AbstractReadListOperation;

/**
 * implements a sub navigation pattern typically used in search operations
 *
 */
public interface SearchIntelligence<T> {

    /**
     * The registry calls setSearch only after this returns true.
     */
    public abstract boolean matchIntelligence(String pattern);

    public abstract void setSearch(String preparedSearch);

    public AbstractReadListOperation<T> getResultView();
    
}
