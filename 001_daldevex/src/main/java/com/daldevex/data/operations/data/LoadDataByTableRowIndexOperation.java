/*
 * Loads the single entity at a zero-based position in a table, optionally sorted by one property.
 * Only the four-argument constructor with a non-empty property name switches ordering on.
 * Otherwise rows come in whatever order the database returns.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class LoadDataByTableRowIndexOperation<T> extends AbstractReadDataOperation<T> {

    private int rowIndex;

    private Class<T> dataClass;
    
    private String orderingQuery;
    
    private boolean ascending;
    
    private boolean ordering;

    public LoadDataByTableRowIndexOperation(final int rowIndex){
        this.rowIndex = rowIndex;
    }

    public LoadDataByTableRowIndexOperation(final int rowIndex, final Class<T> dataClass){
        this.rowIndex = rowIndex;
        this.dataClass = dataClass;
    }
    
    //Ordering Query is a property name like "role" as in ORDER BY j.role
    public LoadDataByTableRowIndexOperation(final int rowIndex, final Class<T> dataClass, final String orderingQuery, final boolean ascending){
        this.rowIndex = rowIndex;
        this.dataClass = dataClass;
        this.orderingQuery = orderingQuery;
        this.ascending = ascending;
        // Null or an empty string leaves ordering false, and ascending is then ignored.
        if(orderingQuery!=null && !orderingQuery.equalsIgnoreCase("")){
        	this.ordering = true;
        }
    }
    
    @Override
    public T performBusiness(EntityManager em) throws Exception {
    	if(this.ordering){
    		String direction = "ASC";
    		if(this.ascending){
    			direction = "ASC";
    		}else{
    			direction = "DESC";
    		}
    		// Example: rowIndex 3, property role and descending give SELECT j FROM Job j ORDER BY
    		// j.role DESC and return its fourth row. An index past the end makes getSingleResult
    		// throw.
    		return (T) this.getQuery(em,"SELECT j FROM "+dataClass.getSimpleName()+" j ORDER BY j."+this.orderingQuery+" "+direction).setFirstResult(rowIndex).setMaxResults(1).getSingleResult();
    	}
        return (T) this.getQuery(em,"SELECT j FROM "+dataClass.getSimpleName()+" j").setFirstResult(rowIndex).setMaxResults(1).getSingleResult();
    }
}
