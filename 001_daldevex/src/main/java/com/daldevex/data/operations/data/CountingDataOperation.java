package com.daldevex.data.operations.data;

import java.math.BigDecimal;
import java.math.MathContext;

import javax.persistence.EntityManager;

/**
 * This Object can be used to count records quickly.
 * 
 */
public abstract class CountingDataOperation extends AbstractReadDataOperation<Long>{
    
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
     * Final and always null, so counting operations never get a further counter.
     */
    final public CountingDataOperation getResultCounter() {
        return null;
    }
    
    public Long doubleToLong(Double d) {
        // Parses the decimal string and truncates any fraction, e.g. 12.9 gives 12 and -2.5 gives
        // -2. A null d throws.
        BigDecimal bd = new BigDecimal(d.toString(), MathContext.DECIMAL64);
        return bd.longValue();
    }
}
