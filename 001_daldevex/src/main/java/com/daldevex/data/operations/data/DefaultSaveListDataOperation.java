package com.daldevex.data.operations.data;

import com.daldevex.data.operations.cloud.CloudEntity;
import com.daldevex.data.operations.cloud.CloudEntitySyncInfo;
import com.daldevex.data.operations.cloud.CloudEntitySyncOperations;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Persists each list element the same way DefaultSaveDataOperation persists one object.
 */
public class DefaultSaveListDataOperation<T> extends AbstractWriteDataOperation {

	private List<T> objectList;

	public DefaultSaveListDataOperation(final List<T> objectList){
		this.objectList = objectList;
	}
	
	public DefaultSaveListDataOperation(){
		this.objectList = new ArrayList<>();
	}
	
	@Override
	public void performBusiness(final EntityManager em) throws Exception {
		// An empty list persists nothing and writes no sync records.
		for(final T t : objectList){
	    	if(t instanceof CloudEntity){
                final CloudEntity cloud = (CloudEntity) t;
                
                //set last updated time
                cloud.setLastUpdatedTime(new Date());
                //set as unsynched since change is being made
                cloud.setSynchedOnline(Boolean.FALSE);
                // persisted first, so that a generated id is set before the sync record is keyed by it
                em.persist(t);
                
                //find the synch information and if none found then save a new one
                CloudEntitySyncInfo syncInfo = new CloudEntitySyncOperations.LoadSynched<>(t.getClass(), cloud.getId()).performBusiness(em);
                // One sync record per element, found by that element's runtime class and id.
                if(syncInfo==null){
                    syncInfo = new CloudEntitySyncInfo();
                    syncInfo.setDomainClassId(cloud.getId());
                    syncInfo.setDomainClassName(t.getClass().getSimpleName());
                    syncInfo.setSynchedOnline(Boolean.FALSE);
                    em.persist(syncInfo);
                //if already exists then set as not synched then merge.
                }else{
                    syncInfo.setSynchedOnline(Boolean.FALSE);
                    em.merge(syncInfo);
                }
            }
			// Elements are persisted in list order within the same EntityManager; persisting a
			// CloudEntity persisted above again does nothing.
			em.persist(t);
	    }
	}
}
