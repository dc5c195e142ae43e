/*
 * Reads the ids of one entity class whose named date field lies within a time range. The entity
 * name comes from the class's simple name, and the field name is placed into the JPQL text exactly
 * as given.
 */
package com.daldevex.data.operations.cloud;

import com.daldevex.data.operations.data.AbstractReadListOperation;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

public class SelectDataIdsForEntityForPeriodOperation<T> extends AbstractReadListOperation<Long>
{
	private final String dateVarName;
	private final Class<T> clazzName;
	private final Date startTime;
	private final Date endTime;
	
	public SelectDataIdsForEntityForPeriodOperation(String dateVarName,Class<T> clazzName,Date startTime,Date endTime)
	{
		this.dateVarName = dateVarName;
	    this.clazzName = clazzName;
	    this.startTime = startTime;
	    this.endTime = endTime;
	}
	
    
	@SuppressWarnings("unchecked")
	@Override
	public List<Long> performBusiness(EntityManager em) throws Exception 
	{
		// Both bounds are inclusive: a row stamped exactly at startTime or at endTime is returned.
		String qry = "SELECT c.id FROM " + clazzName.getSimpleName() + " c WHERE c." +dateVarName + " >= :date1 AND c." +dateVarName + " <= :date2";
		
		return getQuery(em,qry)
				.setParameter("date1", startTime)
				.setParameter("date2", endTime)
				.getResultList();
	}
}
