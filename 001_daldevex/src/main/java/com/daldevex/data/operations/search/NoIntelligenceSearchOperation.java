package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.AbstractReadListOperation;

//fallback used where there is no matching search intelligence
public class NoIntelligenceSearchOperation implements SearchIntelligence{
   

    @Override
    public boolean matchIntelligence(String pattern) {
         //if this default is at the bottom of the intelligence registry everything will match it. take care!!!
        return true;
    }

    @Override
    public void setSearch(String search) {
        //do nothing.
    }

    /**
     * Always throws, so a caller getting this fallback from loadSearch must check for it before
     * asking for results.
     */
    @Override
    public AbstractReadListOperation getResultView() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
