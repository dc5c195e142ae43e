package com.daldevex.data.operations.data;

import com.daldevex.data.operations.Operation;

import javax.persistence.EntityManager;

/**
 * Operation with the Purpose of returning a value.
 * @param <T> type of the result of the Operation
 */
public interface ReadingDataOperation<T> extends Operation<T>{

    /**
     * Runs the read against the given EntityManager; failures propagate to the caller.
     */
    public T performBusiness(EntityManager em) throws Exception;
    
	/**
	 * define a defalultValle to be returned in the case where thare
	 * Is None returned by the query
	 */
    public T defaultValue();
    
    /**
     * To provide a cloud verison of the operation
     */
    public void cloudSync(EntityManager em, Object ...objects);
    
    /**
     * The last query used
     */
    public String getLastQuery();
    
}
