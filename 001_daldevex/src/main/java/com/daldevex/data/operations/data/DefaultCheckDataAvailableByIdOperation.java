/*
 * Checks whether a row with the given id exists in the given entity class by counting rows whose
 * id matches.
 */
package com.daldevex.data.operations.data;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import javax.persistence.EntityManager;

public class DefaultCheckDataAvailableByIdOperation<T> extends AbstractReadDataOperation<Boolean> {
    private Class<T> clazz;
    private Long dataId;
    
    public DefaultCheckDataAvailableByIdOperation(Class<T> clazz,Long dataId) {
        this.clazz = clazz;
        this.dataId = dataId;
    }
    
    @Override
    public Boolean performBusiness(EntityManager em) throws Exception {
        // A null or zero count gives FALSE, and any positive count, such as 1, gives TRUE.
        Long c = (Long)getQuery(em,"SELECT COUNT(c) FROM "+clazz.getName()+" c WHERE c.id=:cid")
             .setParameter("cid",dataId).getSingleResult();
        if(c==null) {
            return FALSE;
        }
        if(c.equals(new Long(0))) {
            return FALSE;
        }
        return TRUE;
    }

    @Override
    public boolean cacheable() {        
        return false;
    }
}
