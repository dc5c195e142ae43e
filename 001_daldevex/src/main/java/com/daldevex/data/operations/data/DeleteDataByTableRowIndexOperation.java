/*
 * Deletes one entity by class and id after a cleanup hook. It also lists follow-up operations that
 * reload a page of rows from a table index, plus the record count. The page size is 10 unless the
 * four-argument constructor sets it.
 */
package com.daldevex.data.operations.data;

import com.daldevex.data.operations.Operation;

import javax.persistence.EntityManager;

public class DeleteDataByTableRowIndexOperation<T> extends AbstractWriteDataOperation {

    private Long jobCatId;

    private Class<T> entityClass;

    private int tableIndex;

    private int pageViewSize;

    
	public DeleteDataByTableRowIndexOperation(final Long jobCatId, final Class<T> entityClass, int tableIndex) {
		this.jobCatId = jobCatId;
		this.entityClass = entityClass;
		this.tableIndex = tableIndex;
		this.pageViewSize = 10;
	}
	
	public Class<T> getEntityClass() {
		return entityClass;
	}


	public Long getJobCatId() {
		return jobCatId;
	}

	public int getPageViewSize(){
		return pageViewSize;
	}
	public int getTableIndex(){
		return tableIndex;
	}
	
	public DeleteDataByTableRowIndexOperation(final Long jobCatId, final Class<T> entityClass, int tableIndex, int pageViewSize) {
		this.jobCatId = jobCatId;
		this.entityClass = entityClass;
		this.tableIndex = tableIndex;
		this.pageViewSize = pageViewSize;
	}
	
    @Override
    public void performBusiness(EntityManager em) throws Exception {
		final T jobcat =  em.find(entityClass, jobCatId);
		performCleanUp(em, jobcat);
        em.remove(jobcat);
    }
    
    /**
     * Does nothing here. It runs after the entity is loaded and before it is removed, so
     * subclasses can handle dependent data.
     */
    public void performCleanUp(EntityManager em, T entityobject){
    }

	@Override
	public Operation[] relatedOperations() {
		// row loads for the visible page, followed by the record count in the last slot
		Operation[] ops = new Operation[pageViewSize+2];
		for(int i=0; i<ops.length; i++){
			ops[i] = new LoadDataByTableRowIndexOperation<T>(tableIndex+i,entityClass);
		}
		ops[pageViewSize+1] = new CountTableRecordOperation<T>(entityClass);
		return ops;
	}
}
