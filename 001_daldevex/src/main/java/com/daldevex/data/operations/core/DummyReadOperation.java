/*
 * Read operation that ignores the EntityManager and always returns null; ONE is a shared raw-typed
 * instance.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.data.AbstractReadDataOperation;

import javax.persistence.EntityManager;

public class DummyReadOperation<T> extends AbstractReadDataOperation<T>
{
	public static final DummyReadOperation ONE = new DummyReadOperation<>();

	@Override
	public T performBusiness(EntityManager em) throws Exception {
		return null;
	}
	
}
