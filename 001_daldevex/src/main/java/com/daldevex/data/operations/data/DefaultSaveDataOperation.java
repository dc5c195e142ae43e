package com.daldevex.data.operations.data;

import com.daldevex.data.operations.cloud.CloudEntity;
import com.daldevex.data.operations.cloud.CloudEntitySyncInfo;
import com.daldevex.data.operations.cloud.CloudEntitySyncOperations;

import java.util.Date;

import javax.persistence.EntityManager;

/**
 * Persists one object and, for a CloudEntity, marks it and its sync record as not yet synched.
 */
public class DefaultSaveDataOperation<T> extends AbstractWriteDataOperation {

    private T object;

    public DefaultSaveDataOperation(final T object){
        this.object = object;
    }

    public DefaultSaveDataOperation(){}

    public T getObject() {
        return object;
    }

    public void setObject(final T object) {
        this.object = object;
    }

    @Override
    public void performBusiness(final EntityManager em) throws Exception {
        // Objects that are not CloudEntity skip straight to the persist below.
        if(object instanceof CloudEntity){
            final CloudEntity cloud = (CloudEntity) object;

            //set last updated time
            cloud.setLastUpdatedTime(new Date());
            //set as unsynched since change is being made
            cloud.setSynchedOnline(Boolean.FALSE);
            // persisted first, so that a generated id is set before the sync record is keyed by it
            em.persist(object);

            //find the synch information and if none found then save a new one
            CloudEntitySyncInfo syncInfo = new CloudEntitySyncOperations.LoadSynched<>(object.getClass(), cloud.getId()).performBusiness(em);
            // The sync record is keyed by the object's id and simple class name.
            if(syncInfo==null){
                syncInfo = new CloudEntitySyncInfo();
                syncInfo.setDomainClassId(cloud.getId());
                syncInfo.setDomainClassName(object.getClass().getSimpleName());
                syncInfo.setSynchedOnline(Boolean.FALSE);
                em.persist(syncInfo);
                //if already exists then set as not synched then merge.
            }else {
                syncInfo.setSynchedOnline(Boolean.FALSE);
                em.merge(syncInfo);
            }
        }
        // A CloudEntity was persisted above; persisting a managed object again does nothing.
        em.persist(object);
    }

}
