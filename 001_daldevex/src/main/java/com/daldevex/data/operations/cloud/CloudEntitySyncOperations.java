/*
 * Database operations that track whether an entity has been synched online, keyed by the entity
 * class's simple name and the entity id, in CloudEntitySyncInfo rows. HasBeenSynched,
 * SyncObjectCreated and LoadSynched each look up a single record and turn a missing or failing
 * lookup into false or null. SaveObjectSync chains these lookups in one EntityManager: it updates
 * and merges an existing record, or persists a new one, with the given state and the current time.
 * SyncTrue and SyncFalse fix that state. The two list operations return ids of entities that have
 * no record marked synched.
 */
package com.daldevex.data.operations.cloud;

import com.daldevex.data.operations.data.AbstractReadDataOperation;
import com.daldevex.data.operations.data.AbstractReadListOperation;
import com.daldevex.data.operations.data.AbstractWriteDataOperation;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

public class CloudEntitySyncOperations {

    public static final class HasBeenSynched<T> extends AbstractReadDataOperation<Boolean> {

        private Long domainId;
        /**
         * Uses the simple name, not the full name, to match domainClassName, so classes that share
         * a simple name also share records.
         */
        private String domainClassStr;

        public HasBeenSynched(Class<T> domainClass, Long domainId) {
            this.domainId = domainId;
            this.domainClassStr = domainClass.getSimpleName();
        }

        public Boolean performBusiness(EntityManager em) throws Exception {
            // getSingleResult throws when there is no row or more than one, and any such exception
            // gives false; a null flag column also gives false.
            try {
                Boolean b = (Boolean) getQuery(em, "SELECT s.synchedOnline FROM CloudEntitySyncInfo s WHERE s.domainClassName=:clazz AND s.domainClassId=:did")
                        .setParameter("clazz", domainClassStr)
                        .setParameter("did", domainId).getSingleResult();
                if (b != null) {
                    return b;
                }
                return Boolean.FALSE;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }
    }

    public static final class SyncObjectCreated<T> extends AbstractReadDataOperation<Boolean> {

        private Long domainId;
        private String domainClassStr;

        public SyncObjectCreated(Class<T> domainClass, Long domainId) {
            this.domainId = domainId;
            this.domainClassStr = domainClass.getSimpleName();
        }

        public Boolean performBusiness(EntityManager em) throws Exception {
            // Answers whether a record exists at all, whatever its flag: a non-null id gives true,
            // while no row or any query error gives false.
            try {
                Long b = (Long) getQuery(em, "SELECT s.id FROM CloudEntitySyncInfo s WHERE s.domainClassName=:clazz AND s.domainClassId=:did")
                        .setParameter("clazz", domainClassStr)
                        .setParameter("did", domainId).getSingleResult();
                if (b != null) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }
    }

    public static final class SelectUnSychedItems extends AbstractReadListOperation<Long> {

        @SuppressWarnings("unchecked")
        @Override
        public List<Long> performBusiness(EntityManager em) throws Exception {
            // ShopItem is fixed here: the query returns ShopItem ids with no ShopItem record whose
            // flag is true, so items with a false record and items with no record both count as
            // unsynched.
            return getQuery(em, "SELECT s.id FROM ShopItem s WHERE s.id NOT IN (SELECT t.domainClassId FROM CloudEntitySyncInfo t WHERE t.domainClassName=:clazz AND t.synchedOnline=:tcheck )")
                    .setParameter("clazz", "ShopItem")
                    .setParameter("tcheck", Boolean.TRUE)
                    .getResultList();
        }
    }

    public static final class LoadSynched<T> extends AbstractReadDataOperation<CloudEntitySyncInfo> {

        private Long domainId;
        private String domainClassStr;

        public LoadSynched(Class<T> domainClass, Long domainId) {
            this.domainId = domainId;
            this.domainClassStr = domainClass.getSimpleName();
        }

        public CloudEntitySyncInfo performBusiness(EntityManager em) throws Exception {
            // Returns the whole record, or null when no single row matches or the query fails.
            try {
                CloudEntitySyncInfo b = (CloudEntitySyncInfo) getQuery(em, "SELECT s  FROM CloudEntitySyncInfo s WHERE s.domainClassName=:clazz AND s.domainClassId=:did")
                        .setParameter("clazz", domainClassStr)
                        .setParameter("did", domainId).getSingleResult();
                return b;
            } catch (Exception e) {
                return null;
            }
        }
    }
    
    public static class SelectUnsynchedObjectsIds<T> extends AbstractReadListOperation<Long>
	{
		private Class<T> domainClass;
		
		public SelectUnsynchedObjectsIds(Class<T> domainClass)
		{
			this.domainClass = domainClass;
		}

		@Override
		public List<Long> performBusiness(EntityManager em) throws Exception 
		{
			// Same rule as SelectUnSychedItems but for any class; the entity name is pasted into
			// the JPQL, so the simple name must equal the JPA entity name.
			return getQuery(em, "SELECT o.id FROM " + this.domainClass.getSimpleName() +
					" o WHERE o.id NOT IN (SELECT s.domainClassId FROM CloudEntitySyncInfo s WHERE s.domainClassName=:clazz AND s.synchedOnline =:synced)")
					        .setParameter("clazz",this.domainClass.getSimpleName())
					        .setParameter("synced",true)
					        .getResultList();
		}
	}
    
    public static class SaveObjectSync<T> extends AbstractWriteDataOperation
	{
		private final Long domainId;
		private final String domainClassStr;
		private final Boolean syncState;
		private final Class<T> domainClass;
		
		public SaveObjectSync(Class<T> domainClass, Long domainId, Boolean state)
		{
			this.domainClass = domainClass;
			this.domainId = domainId;
			this.domainClassStr = domainClass.getSimpleName();
			this.syncState = state;
		}

		@Override
		public void performBusiness(EntityManager em) throws Exception {
			// Example: a record exists with flag false. HasBeenSynched returns false and
			// SyncObjectCreated returns true, so the second branch loads that record, sets the new
			// state and merges it. A new record is persisted only when no single record is found.
			if(new HasBeenSynched<T>(this.domainClass,this.domainId).performBusiness(em))
			{
				CloudEntitySyncInfo syncRecord =  new LoadSynched<T>(this.domainClass,this.domainId).performBusiness(em);
				syncRecord.setSynchedOnline(this.syncState);
				// Every save stamps the current time, whichever branch runs.
				syncRecord.setLastSyncDate(new Date());
				em.merge(syncRecord);
			}else if(new SyncObjectCreated<T>(this.domainClass,this.domainId).performBusiness(em))
			{
			    CloudEntitySyncInfo syncRecord =  new  LoadSynched<T>(this.domainClass,this.domainId).performBusiness(em);
				syncRecord.setSynchedOnline(this.syncState);
				syncRecord.setLastSyncDate(new Date());
				em.merge(syncRecord);
			}else
			{
			    CloudEntitySyncInfo syncRecord =  new  CloudEntitySyncInfo();
			    syncRecord.setDomainClassName(this.domainClassStr);
				syncRecord.setDomainClassId(this.domainId);
				syncRecord.setSynchedOnline(this.syncState);
				syncRecord.setLastSyncDate(new Date());
				// Uses persist because the record is new; it reaches the database when the calling
				// write path commits.
				em.persist(syncRecord);
			}
		}
	}
    
    /**
     * SaveObjectSync with the state fixed to true.
     */
    public static final class SyncTrue<T> extends SaveObjectSync<T>
	{
		public SyncTrue(Class<T> domainClass,Long id)
		{
			super(domainClass,id,true);
		}
	}
    
    /**
     * SaveObjectSync with the state fixed to false.
     */
    public static final class SyncFalse<T> extends SaveObjectSync<T>
	{
		public SyncFalse(Class<T> domainClass,Long id)
		{
			super(domainClass,id,false);
		}
	}

}
