/*
 * Writes entities into the full-text index in one of three ways, chosen by what the operation
 * holds: a list of entities, a list-reading operation to run first, or a single entity. Each
 * operate variant obtains an entity manager, runs performBusiness through operate(EntityManager)
 * and reports the outcome as a Boolean. Failures during indexing come back as FALSE with a logged
 * error rather than as an exception.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.Global;
import com.daldevex.data.operations.bridge.BridgeSettings;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;
import com.daldevex.data.operations.data.AbstractReadListOperation;
import com.daldevex.data.operations.data.AbstractWriteDataOperation;

import java.util.List;

import javax.persistence.EntityManager;

import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.Search;

public class AbstractIndexDataOperation<T> extends AbstractWriteDataOperation {

    private T object;

    public AbstractIndexDataOperation(T object) {
        this.object = object;
    }

    public AbstractIndexDataOperation() {
    }

    @Override
    public final void performBusiness(EntityManager em) throws Exception {
        // Wrapped here, so a plain manager handed in by the executor or the bridge works too.
        FullTextEntityManager fullTextEntityManager = Search.getFullTextEntityManager(em);
        // A null object, as left by the no-argument constructor until setObject is called, indexes
        // nothing and still counts as success.
        if (object != null) {

            if (object instanceof List) {
                List<T> items = (List<T>) object;
                for (T item : items) {
                    fullTextEntityManager.index(managed(em, item));
                }
                return;
            }

            if (object instanceof AbstractReadListOperation) {
		AbstractReadListOperation<T> readOps = (AbstractReadListOperation) object;
		// Entities returned by running the read operation on this same manager already belong to
		// it, so they are indexed without the reload used in the other branches.
		List<T> items = readOps.performBusiness(em);
                for (T item : items) {
                    fullTextEntityManager.index(item);
                }
                return;
            }
            
            fullTextEntityManager.index(managed(em, object));
        }
    }

    // This manager's copy of a saved entity: the caller's object, or the copy the bridge received,
    // belongs to no session of this manager and cannot be indexed as it is.
    private static Object managed(EntityManager em, Object entity) {
        // Looks the entity up again by the identifier the persistence unit reads from it, so the
        // entity must already carry its id; JPA find returns null when no row has that id.
        return em.find(entity.getClass(), em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity));
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }


    @Override
    public Boolean operate() {
        try {
            EntityManager em = MultiplePersistenceUnitManager.get().open();
            try {
                return operate(em);
            } finally {
                // Runs whether or not indexing succeeded, so the default unit opened above is
                // always completed.
                MultiplePersistenceUnitManager.get().completeBusiness();
            }
        } catch (Exception e) {
        }
        return Boolean.FALSE;
    }

    @Override
    public Boolean operate(String unitName) {
        EntityManager em = MultiplePersistenceUnitManager.get().open(unitName);
        try {
            return operate(em);
        } finally {
            MultiplePersistenceUnitManager.get().completeBusiness(unitName);
        }
    }

    @Override
    public Boolean operate(EntityManager em) {
        FullTextEntityManager fullTextEntityManager = Search.getFullTextEntityManager(em);
        try {
            performBusiness(fullTextEntityManager);
            return Boolean.TRUE;
        } catch (Exception exception) {
            Global.log().error("Could Not Execute " + operationName() + " under Default p.Unitname", exception);
        }
        return Boolean.FALSE;
    }   

    @Override
    public Boolean operate(BridgeSettings settings) {
        return super.operate(settings);
    }
    
    
}
