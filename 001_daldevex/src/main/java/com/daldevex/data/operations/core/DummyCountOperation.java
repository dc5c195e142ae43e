/*
 * Read operation that counts the rows of the named entity, putting the given name into the JPQL
 * text.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.data.AbstractReadDataOperation;

import javax.persistence.EntityManager;

public class DummyCountOperation extends AbstractReadDataOperation<Long>{
	
	private String tableName;
	
	public DummyCountOperation(String tableName)
	{
		this.tableName = tableName;
	}

	@Override
	public Long performBusiness(EntityManager em) throws Exception {
		// COUNT comes back from getSingleResult as a Long; an empty table gives 0.
		return (Long)getQuery(em,"SELECT COUNT(a.id) FROM " + this.tableName + " a").getSingleResult();
	}
	
}
