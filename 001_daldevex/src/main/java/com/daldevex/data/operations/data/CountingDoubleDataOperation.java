package com.daldevex.data.operations.data;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import javax.persistence.EntityManager;

/**
 * This Object returns the count for an entity.
 *
 */
public abstract class CountingDoubleDataOperation extends AbstractReadDataOperation<Double>{
    /**
     * This function returns a default value of '0'
     * 
     */
    @Override
    public Double defaultValue() {
        return 0d;
    }

    /**
     * This operation must be implemented by descended objects via this method.
     * 
     */
    public abstract Double updateOperations(EntityManager em) throws Exception;
    
    /**
     * Returns the result of updateOperations, rounded by makeMorePrecise.
     * 
     */
    @Override
    public Double performBusiness(EntityManager em) throws Exception {
        Double d= updateOperations(em);
        return makeMorePrecise(d);
    }

    @Override
    final public CountingDoubleDataOperation getResultCounter() {
        return null;
    } 
    
    /**
     * This is useful from time to time to produce more rounded out fractions
     * 
     */
    public Double makeMorePrecise(Double v) {
        // A null result counts as 0.
        if(v==null) {
            return 0d;
        }        
        // Rounds to 12 significant digits via the decimal string, e.g. 0.30000000000000004 becomes
        // 0.3. NaN or infinite values make the BigDecimal constructor throw.
        BigDecimal db = new BigDecimal(""+v,new MathContext(12, RoundingMode.HALF_EVEN));
        Double dv = db.doubleValue();
        
        // Whole results such as 5.0 go through toBigInteger before being returned as a Double.
        if(dv%1==0) {
            return Double.valueOf(db.toBigInteger().doubleValue());
        }else {
            return dv;
        }
    }    
}
