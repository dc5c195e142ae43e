/*
 * Contract for a serializable unit of work whose operate returns a T, with naming, logging, cache
 * limits, related operations and database and rollback flags.
 */
package com.daldevex.data.operations;

import java.io.Serializable;

public interface Operation<T> extends Serializable {

public String operationName();
   
   public String operationDescriptions();

   public String debugInfo(Exception e);

    public String log();

    public boolean cacheable();
    
    public int maxCacheAgeInSeconds();
    
    public T operate();
    
    public Operation[] relatedOperations();
    
    public boolean isDatabase();
    
    public boolean isRollback();
}
