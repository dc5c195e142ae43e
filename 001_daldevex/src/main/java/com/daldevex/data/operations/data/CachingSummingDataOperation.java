package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

/**
 * This Object can be used to sum records.
 * 
 */
public abstract class CachingSummingDataOperation extends AbstractReadCacheDataOperation<Long>{
    
    /**
     * This function returns a default value of '0'
     */
    @Override
    public Long defaultValue() {
        return 0l;
    }

    @Override
    public abstract Long performBusiness(EntityManager em) throws Exception;

    
    /**
     * Final and always null, so subclasses cannot supply a result counter for sums.
     */
    final public CountingDataOperation getResultCounter() {
        return null;
    }
}
