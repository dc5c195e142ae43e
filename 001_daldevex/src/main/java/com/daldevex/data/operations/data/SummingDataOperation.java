/*
 * Read operation that yields a Double sum. Subclasses write the query, with 0.0 as the fallback.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public abstract class SummingDataOperation extends AbstractReadDataOperation<Double> {

	@Override
	public Double defaultValue(){
		return 0.0;
	}
	
	@Override
	public abstract Double performBusiness(EntityManager em) throws Exception;
}
