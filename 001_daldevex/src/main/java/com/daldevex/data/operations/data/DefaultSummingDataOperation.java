/*
 * Base for read operations that yield a Double sum. Subclasses write the query, and 0 is the
 * fallback when it finds nothing.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public abstract class DefaultSummingDataOperation extends AbstractReadDataOperation<Double> {

    @Override
    public Double defaultValue(){
        return 0d;
    }

    @Override
    public abstract Double performBusiness(EntityManager em) throws Exception;
}
