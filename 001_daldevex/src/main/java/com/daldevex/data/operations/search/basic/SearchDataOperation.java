/*
 * Loads the entities of clazz whose text bean properties match the words of query, with an
 * optional single-field restriction, AND or OR logic, and ordering. performBusiness builds the
 * JPQL from getStartingQuery, then the SearchKeys conditions, then the appendFinal hook, then the
 * ORDER BY clause, in that order. It then binds every generated key and runs the query after the
 * updateQuery hook. The nested CountSearchOperation produces a COUNT over the same kind of
 * conditions.
 */
package com.daldevex.data.operations.search.basic;

import com.daldevex.data.operations.data.AbstractReadListOperation;
import com.daldevex.data.operations.data.CountingDataOperation;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SearchDataOperation<T>  extends AbstractReadListOperation<T>  {

	
	private String query;
	private Class<T> clazz;
	private String orderingVar;
	private String specificField;
	private final SearchKeys.SearchLogicOperator so;
	
	/**
	 * Holds "ASC" or "DESC" and is used only when orderingVar is set.
	 */
	private final String ordering;
	
	
	public SearchDataOperation(String query, Class<T> clazz) {
		this.query = query;
		this.clazz = clazz;
		this.ordering = "ASC";
		// An empty specificField makes SearchKeys search every matching field.
		this.specificField = "";
		this.so = SearchKeys.SearchLogicOperator.OR;
	}
	
	public SearchDataOperation(String query, Class<T> clazz, String specificField) {
		this.query = query;
		this.clazz = clazz;
		this.specificField = specificField;
		this.ordering = "ASC";
		this.so = SearchKeys.SearchLogicOperator.OR;
	}
	
	
	/**
	 * A true ordering sorts ascending and false sorts descending, on p.orderingVar.
	 */
	public SearchDataOperation(String query, Class<T> clazz, boolean ordering, String orderingVar) {
		this.query = query;
		this.clazz = clazz;
		this.orderingVar = orderingVar;
		this.specificField = "";
		if(ordering) {
			this.ordering = "ASC";
		} else {
			this.ordering = "DESC";
		}
		this.so = SearchKeys.SearchLogicOperator.OR;
	}


	public SearchDataOperation(String query, Class<T> clazz, String orderingVar, boolean ordering, String specificField, SearchKeys.SearchLogicOperator so) {

		this.query = query;
		this.clazz = clazz;
		this.orderingVar = orderingVar; 
		this.specificField = specificField;
		if(ordering) {
			this.ordering = "ASC";
		} else {
			this.ordering = "DESC";
		}
		this.so = so;
	}
	
	/**
	 * The query stays null here, and SearchKeys reads a null keyword as an empty one.
	 */
	public SearchDataOperation(Class<T> clazz, boolean ordering, String orderingVar) {
		this.clazz = clazz;
		this.orderingVar = orderingVar;
		this.specificField = "";
		if(ordering) {
			this.ordering = "ASC";
		} else {
			this.ordering = "DESC";
		}
		this.so = SearchKeys.SearchLogicOperator.OR;
	}

	public Class<T> getClazz() {
		return clazz;
	}

	public void setClazz(Class<T> clazz) {
		this.clazz = clazz;
	}

	/**
	 * Empty hook, called after the parameters are bound and right before the query runs; an
	 * override receives the ready Query.
	 */
	public void updateQuery(Query q) {
		
	}
	
	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
	
	public String getStartingQuery() {
		return  "SELECT p FROM " + clazz.getSimpleName() + " p WHERE ";
	}
	
	/**
	 * Hook for text placed after the conditions and before the ORDER BY clause; the default adds
	 * nothing.
	 */
	public StringBuffer appendFinal(StringBuffer search) {
		return search;
	}
	
	private StringBuffer appendOrdering(StringBuffer search) {
		// Without orderingVar no ORDER BY is written, so the ordering field has no effect.
		if(orderingVar != null) {
			search.append(" ORDER BY p." + orderingVar + " ").append(ordering);
		}
		return search;
	}
	
	
	@SuppressWarnings("unused")
	@Override
	public List<T> performBusiness(EntityManager em) throws Exception {
		SearchKeys keys = new SearchKeys(this.query, specificField, so);
		List<String> queryKeys  = (List<String>) keys.getQueryKeys();
		String start = getStartingQuery();
		StringBuffer search = keys.getSearchableFields(clazz, "p", queryKeys, new StringBuffer(start), true);
		// appendFinal runs first so that anything it adds stays ahead of ORDER BY, which must end
		// the JPQL statement.
		search = appendOrdering(appendFinal(search));
		Query q = getQuery(em, search.toString());
		Map<String, String> keyValueMap = (Map<String, String>)keys.getQueryKeyValueMap();
		for(int i=0;i < keys.getFieldCount();i++) {
			for(String qKey :queryKeys) {
				String value = keyValueMap.get(qKey);
				q.setParameter(qKey, "%"+value+ "%");
			}
		}
		updateQuery(q);
		return (List<T>) q.getResultList();
	}

	
	/**
	 * Counts matches with the same kind of conditions as the enclosing class, but always with OR
	 * logic and no field restriction, and returns the COUNT as a Long.
	 */
	public static class CountSearchOperation<T> extends CountingDataOperation {
		
		private final String query;
		private Class<T> clazz;
		
		
		public CountSearchOperation(String query, Class<T> clazz) {
			this.query = query;
			this.clazz = clazz;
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
					q.setParameter(qKey, "%"+value+ "%");
				}
			}
			
			updateQuery(q);
			return (Long) q.getSingleResult();
		}

		public Class<T> getClazz() {
			return clazz;
		}

		public void updateQuery(Query q) {
			
		}
		
		public void setClazz(Class<T> clazz) {
			this.clazz = clazz;
		}

		public String getQuery() {
			return query;
		}

	}
	
	
}
