/*
 * Template for loading the entity at a zero-based row position from a query a subclass defines.
 * The subclass supplies the query text, which also receives the row index, and binds its
 * parameters. The final performBusiness then applies that index as an offset and takes one row.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public abstract class LoadDataQueryByTableRowIndexOperation<T> extends AbstractReadDataOperation<T> {

    private int rowIndex;

    public LoadDataQueryByTableRowIndexOperation(final int rowIndex){
        this.rowIndex = rowIndex;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T performBusiness(EntityManager em) throws Exception {
        return (T) addParameters(this.getQuery(em,getQueryString(rowIndex))).setFirstResult(rowIndex).setMaxResults(1).getSingleResult();
    }

    public abstract String getQueryString(final int rowIndex);

    public abstract Query addParameters(final Query query);
}
