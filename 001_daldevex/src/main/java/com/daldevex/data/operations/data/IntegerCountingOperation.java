/*
 * Base for read operations that yield an Integer count. Subclasses write the query, and 0 is the
 * fallback when it finds nothing.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public abstract class IntegerCountingOperation extends AbstractReadDataOperation<Integer>{

    @Override
    public Integer defaultValue(){
        return 0;
    }

    @Override
    public abstract Integer performBusiness(EntityManager em) throws Exception;
}
