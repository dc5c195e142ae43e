/*
 * Runs a bulk JPQL UPDATE that sets one property of the row with a given id. It returns the
 * updated row count, or -1 when any exception is caught. The first constructor takes the entity
 * class from an instance's runtime class.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultPropertyUpdateOperation<T> extends AbstractReadDataOperation<Integer> {

	private final Class clazzName;

	private final Long id;
	
	private final String property;
	
	private final Object value;

	public DefaultPropertyUpdateOperation(final T cla, final Long id, final String property, final Object value){
		this.clazzName = cla.getClass();
		this.id = id;
		this.property = property;
		this.value = value;
	}
	
	public DefaultPropertyUpdateOperation(final Class clazzName, final Long id, final String property, final Object value){
		this.clazzName = clazzName;
		this.id = id;
		this.property = property;
		this.value = value;
	}
	
	/**
	 * Updates a single property of the entity with the given id.
	 * Returns the number of rows updated, or -1 on failure.
	 */
	@Override
	public Integer performBusiness(EntityManager em) throws Exception {
		try{
			// Splices the fully qualified class name and the property name straight into the query
			// text.
			final String qry = "UPDATE "+clazzName.getName()+" c SET c."+this.property + "= :value WHERE c.id=:id";
			
			final int i = this.getQuery(em,qry).setParameter("value", value).setParameter("id", id).executeUpdate();
			System.out.println("Rows updated: "+i);
			return i;
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}finally{
			// Runs on success and on failure alike, after the count or -1 has been chosen.
			em.flush();
		}
	}

}
