/*
 * Counts the entities of clazz whose text bean properties contain any word of query. SearchKeys
 * turns the query into named parameters and OR-joined LIKE conditions, which are appended to a
 * "SELECT COUNT(p) ... WHERE " prefix, and the single COUNT result is returned as a Long.
 */
package com.daldevex.data.operations.search.basic;

import com.daldevex.data.operations.data.CountingDataOperation;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SearchCountDataOperation<T> extends CountingDataOperation {
	private String query;
	private Class<T> clazz;
	
	
	public SearchCountDataOperation(String query, Class<T> clazz) {
		this.query = query;
		this.clazz = clazz;
	}


	public Class<T> getClazz() {
		return clazz;
	}


	public void setClazz(Class<T> clazz) {
		this.clazz = clazz;
	}


	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
	
	
	@SuppressWarnings("unused")
	@Override
	public Long performBusiness(EntityManager em) throws Exception {
		SearchKeys keys = new SearchKeys(this.query);
		List<String> queryKeys  = (List<String>) keys.getQueryKeys();
		StringBuffer search = keys.getSearchableFields(clazz, "p", queryKeys, new StringBuffer("SELECT COUNT(p) FROM "+clazz.getSimpleName()+" p WHERE "), true);
		Query q = getQuery(em, search.toString());
		Map<String, String> keyValueMap = (Map<String, String>)keys.getQueryKeyValueMap();
		for(int i=0;i < keys.getFieldCount();i++) {
			for(String qKey :queryKeys) {
				String value = keyValueMap.get(qKey);
				// Wrapping the value in % lets LIKE match the word anywhere in the field, so the
				// key for "foo" binds "%foo%".
				q.setParameter(qKey, "%"+value+ "%");
			}
		}
		return (Long) q.getSingleResult();
		
	}
	
	
	
}
