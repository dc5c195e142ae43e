package com.daldevex.data.operations.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Abstract Read Operation which converts SQL Native Query results to maps keyed
 * by the 1-based column index. The result is a List of such maps.
 */
public abstract class AbstractNativeQueryReadOperation extends AbstractReadListOperation<Map<Integer, Object>> {

	
	public abstract Query createNativeQuery(EntityManager em);

	@Override
	public final List<Map<Integer, Object>> performBusiness(EntityManager em) throws Exception {
		Query query = createNativeQuery(em);
		// Each row must be an Object[], so the query has to select more than one column.
		List<Object[]> rows = query.getResultList();
		List<Map<Integer, Object>> beans = new ArrayList<Map<Integer, Object>>(rows.size());
		for (Object[] row : rows) {
			Map<Integer, Object> arow = new HashMap<Integer, Object>();
			for(int i=0;i<row.length;i++){
			  Object object = row[i];
			  // Keys are 1-based: the row {"a", 5} becomes {1="a", 2=5}.
			  arow.put(i+1, object);
			}
			beans.add(arow);
		}
		return beans;
		
	}
}
