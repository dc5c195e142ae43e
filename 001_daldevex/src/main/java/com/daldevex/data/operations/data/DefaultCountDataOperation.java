/*
 * Counts all rows of the given entity class, querying by its fully qualified name and returning 0
 * in place of a null count.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultCountDataOperation<T> extends CountingDataOperation {
    private Class<T> clazzName;

    public DefaultCountDataOperation(Class<T> clazzName) {
        this.clazzName = clazzName;
    }    

    @Override
    public Long performBusiness(EntityManager em) throws Exception {
        Long c = (Long)getQuery(em,"SELECT COUNT(c.id) FROM "+clazzName.getName()+" c")
             .getSingleResult();
        if(c==null) { return new Long(0); }
        
        return c;
    }
}
