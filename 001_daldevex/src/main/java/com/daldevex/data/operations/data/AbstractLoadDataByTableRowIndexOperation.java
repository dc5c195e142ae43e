/*
 * Reads the single result at a given zero-based row position of a subclass-defined query.
 * Subclasses supply the query text and bind its parameters. Paging then narrows the result to one
 * row.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public abstract class AbstractLoadDataByTableRowIndexOperation<T> extends AbstractReadDataOperation<T> {
    
    private int rowIndex;

    public AbstractLoadDataByTableRowIndexOperation(int rowIndex) {
        this.rowIndex = rowIndex;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public T performBusiness(EntityManager em) throws Exception {
        Query q = getQuery(em,getQueryStr());
        fillQuery(q);
        // setFirstResult is zero-based. If rowIndex is past the last row, getSingleResult finds
        // nothing and JPA throws NoResultException.
        return (T) q.setFirstResult(rowIndex).setMaxResults(1).getSingleResult();
    }
    /**
     * Implement the actual query here
     *
     * @return the query string
     */
    public abstract String getQueryStr();

    /**
     * Fill the parameters in the implemented query created by getQueryStr()
     *
     * @param q the query with the params
     */
    public abstract void fillQuery(Query q);
}
