/*
 * Counts rows with a subclass-supplied query. performBusiness builds it from getQueryString, lets
 * addParameters bind values, and casts the single result to Long.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public abstract class CountDataQueryByTableRowIndexOperation extends CountingDataOperation {
    final public Long performBusiness(EntityManager em) throws Exception {
        return (Long) addParameters(getQuery(em,getQueryString())).getSingleResult();        
    }
    
    public abstract String getQueryString(); 
    public abstract Query addParameters(Query query);
}
