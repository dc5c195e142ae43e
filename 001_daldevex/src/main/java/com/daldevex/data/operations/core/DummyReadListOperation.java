/*
 * List read operation that never touches the EntityManager and returns a new empty list on each
 * call; ONE is a shared raw-typed instance.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.data.AbstractReadListOperation;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

public class DummyReadListOperation<T> extends AbstractReadListOperation<T>
{
	public static final DummyReadListOperation ONE = new DummyReadListOperation<>();

	@Override
	public List<T> performBusiness(EntityManager em) throws Exception {
		return new ArrayList<T>();
	}
	
}
