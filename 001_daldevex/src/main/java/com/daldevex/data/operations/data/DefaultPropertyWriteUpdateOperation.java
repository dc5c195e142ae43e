/*
 * Runs the same one-property JPQL UPDATE by id, but as a write operation with no result value. Any
 * failure is wrapped in a new Exception that propagates to the caller. The first constructor takes
 * the entity class from an instance's runtime class.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultPropertyWriteUpdateOperation<T> extends AbstractWriteDataOperation {

	private final Class clazzName;

	private final Long id;
	
	private final String property;
	
	private final Object value;

	public DefaultPropertyWriteUpdateOperation(final T cla, final Long id, final String property, final Object value){
		this.clazzName = cla.getClass();
		this.id = id;
		this.property = property;
		this.value = value;
	}
	
	public DefaultPropertyWriteUpdateOperation(final Class clazzName, final Long id, final String property, final Object value){
		this.clazzName = clazzName;
		this.id = id;
		this.property = property;
		this.value = value;
	}
	
	@Override
	public void performBusiness(EntityManager em) throws Exception {
		try{
			final String qry = "UPDATE "+clazzName.getName()+" c SET c."+this.property + "= :value WHERE c.id=:id";
			
			final int i = this.getQuery(em,qry).setParameter("value", value).setParameter("id", id).executeUpdate();
			// Zero updated rows, as when no row has the id, passes this check and is not treated
			// as an error.
			if(i<0) {
				throw new Exception("Error commiting message. "+i);
			}
			System.out.println("Rows updated: "+i);
		}catch(Exception e){
			throw new Exception(e);
		}
	}

}
