/*
 * Counts all rows of an entity with COUNT(i.id) on the class's simple name, so the entity needs
 * that JPA name and an id member.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class CountTableRecordOperation<T> extends CountingDataOperation{
    private Class<T> tableClass;
    
    public CountTableRecordOperation(Class<T> tableClass) {
        this.tableClass = tableClass;
    }

    @Override
    public Long performBusiness(EntityManager em) throws Exception {
        return (Long)getQuery(em,"SELECT COUNT(i.id) FROM "+tableClass.getSimpleName()+" i").getSingleResult();
    }
    
}
