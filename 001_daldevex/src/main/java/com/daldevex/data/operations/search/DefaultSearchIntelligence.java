/*
 * Adapts one SearchDataOperation to the search-intelligence contract: it accepts every pattern,
 * stores the search text on that operation, and returns the same operation as the result view.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.AbstractReadListOperation;
import com.daldevex.data.operations.search.basic.SearchDataOperation;

public class DefaultSearchIntelligence<T>  implements SearchIntelligence<T> {

    /**
     * One instance serves for the object's whole life, so each setSearch overwrites the query seen
     * by every holder of the result view.
     */
    private final SearchDataOperation<T> searchOps;

    public DefaultSearchIntelligence(Class<T> t, String search) {
        searchOps = new SearchDataOperation<T>(search, t);
    }

    public DefaultSearchIntelligence(Class<T> t, boolean orderingAsc, String orderingVar) {
        searchOps = new SearchDataOperation<T>(t, orderingAsc, orderingVar);
    }

    public DefaultSearchIntelligence(Class<T> t, String search, boolean orderingAsc, String orderingVar) {
        searchOps = new SearchDataOperation<T>(search, t, orderingAsc, orderingVar);
    }

    public DefaultSearchIntelligence(SearchDataOperation<T> searchOps) {
        this.searchOps = searchOps;
    }

    @Override
    public boolean matchIntelligence(String pattern) {
        //if this default is at the bottom of the intelligence registry everything will match it. take care!!!
        return true;
    }

    @Override
    public final void setSearch(String search) {
        searchOps.setQuery(search);
    }

    @Override
    public AbstractReadListOperation<T> getResultView() {
        // Not a copy: the query set through setSearch is already on it.
        return searchOps;
    }
}
