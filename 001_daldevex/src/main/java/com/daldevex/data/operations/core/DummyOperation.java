/*
 * Write operation that only prints a message, letting a write path run with no database change.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.data.AbstractWriteDataOperation;

import javax.persistence.EntityManager;

public class DummyOperation extends AbstractWriteDataOperation {

	@Override
	public void performBusiness(EntityManager em) throws Exception {
		System.out.println("Running dummy transactions for test...");
	}
	
	

}
