/*
 * Deletes the entity of a given class and id, then flushes so the delete reaches the database
 * within this operation.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultUnsafeDeleteDataOperation<T> extends AbstractWriteDataOperation {

	private Long id;
	private Class<T> clazz;
	
	public DefaultUnsafeDeleteDataOperation(final Long id, Class<T> clazz){
		this.id = id;
		this.clazz = clazz;
	}
	
	@Override
	public void performBusiness(EntityManager em) throws Exception {
		final T t = em.find(clazz, id);
		em.remove(t);
		em.flush();
	}

}
