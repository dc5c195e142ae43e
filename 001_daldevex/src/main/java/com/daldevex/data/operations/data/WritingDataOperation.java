package com.daldevex.data.operations.data;

import com.daldevex.data.operations.Operation;

import javax.persistence.EntityManager;

/**
 * Operation with the Purpose of posting or changing data
 */
public interface WritingDataOperation extends Operation<Boolean> {
         /**
          * Writes return no value: returning normally means success, and failure is signalled by
          * throwing.
          */
         public void performBusiness(EntityManager em) throws Exception;
         
         /**
          * To provide a cloud version of the operation
          */
     	public void cloudSync(EntityManager em, Object ...objects);
}
