/*
 * Binds an EntityManager to a caller's cycle object, so several operations in one cycle share one
 * manager and transaction. start or get opens the unit's thread-local manager and binds it. read,
 * write and search run operations against the bound manager, and end unbinds it, commits and
 * passes the unit to completeBusiness. An operation with no bound manager falls back to the
 * calling thread's manager for the default unit. read, write and search log failures and return
 * null or FALSE instead of throwing.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.Global;
import com.daldevex.data.operations.data.ReadingDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;
import com.daldevex.data.operations.search.SearchOperation;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.Search;

public final class TransactionExecutor<T> {


    // entity managers keyed by the identity of their cycle object
    private static final Map<Object, EntityManager> CYCLE_MAP = Collections.synchronizedMap(new IdentityHashMap<Object, EntityManager>() {
        @Override
        public final EntityManager put(final Object key, final EntityManager value) {
            return super.put(key, value);
        }

        @Override
        public final EntityManager remove(final Object key) {
            return super.remove(key);
        }
    });

    /**
     * The cycle that read, write and search look up in the map; start binds the manager under it.
     */
    private T object;

    public TransactionExecutor(T object) {
        this.object = object;
    }

    /**
     * Binds the calling thread's manager for unitName to this executor's cycle, replacing any
     * earlier binding for the same object.
     */
    public final EntityManager start(String unitName) {
        EntityManager em = MultiplePersistenceUnitManager.get().open(unitName);
        if (!em.isOpen()) {
            em.getTransaction().begin();
        }

        CYCLE_MAP.put(object, em);
        return em;
    }

    /**
     * Returns the cycle's bound manager, beginning a new transaction if the last one has ended. An
     * unbound cycle gets the unit's thread-local manager, which is then bound to it. Keys compare
     * by identity, so an equal but distinct object does not share the binding.
     */
    public static EntityManager get(Object cycle, String unitName) {
        EntityManager em = CYCLE_MAP.get(cycle);
        if (em != null) {
            if (!em.getTransaction().isActive()) em.getTransaction().begin();
            return em;
        }
        em = MultiplePersistenceUnitManager.get().open(unitName);
        CYCLE_MAP.put(cycle, em);
        return em;
    }

    /**
     * Like get, but it never opens or binds; an unbound cycle yields null.
     */
    public static EntityManager getOne(Object cycle) {
        EntityManager em = CYCLE_MAP.get(cycle);
        if (em != null) {
            if (!em.getTransaction().isActive()) em.getTransaction().begin();
            return em;
        }
        return null;
    }


    public static TransactionExecutor instance(Object cycle) {
        return new TransactionExecutor<>(cycle);
    }

    /**
     * Cycle must be bound. A failed commit is rolled back. completeBusiness then closes the
     * thread's manager for unitName and clears its thread-local value, and the commit's exception
     * is thrown to the caller.
     */
    public static EntityManager end(Object cycle, String unitName) {
        // Unbinding first means a later get for this cycle opens a fresh binding even if the
        // commit below throws.
        EntityManager em = CYCLE_MAP.remove(cycle);
        EntityTransaction et = em.getTransaction();
        RuntimeException failure = null;
        if (et.isActive()) {
            try {
                et.commit();
            } catch (RuntimeException e) {
                failure = e;
            } finally {
                if (em.getTransaction().isActive()) em.getTransaction().rollback();
            }
        }
        MultiplePersistenceUnitManager.get().completeBusiness(unitName);
        if (failure != null) {
            throw failure;
        }
        // If the cycle's manager is this thread's own manager for unitName, completeBusiness has
        // already closed it, so the returned manager may be closed.
        return em;
    }

    /**
     * Without a binding, the default unit's manager for this thread is used whatever unit the
     * cycle was started with. A missing default unit also ends in null.
     */
    public <E> E read(ReadingDataOperation<E> ops) {
        EntityManager em = CYCLE_MAP.get(object);
        if (em != null) {
            try {
                return ops.performBusiness(em);
            } catch (Exception exception) {
                Global.log().error("Jobex Transaction Error", exception);
                return null;
            }
        } else {
            try {
                em = MultiplePersistenceUnitManager.get().open();
                return ops.performBusiness(em);
            } catch (Exception exception) {
                Global.log().error("Jobex Transaction Error", exception);
                return null;
            }
        }
    }


    /**
     * TRUE only means performBusiness returned without throwing; this method does not commit.
     */
    public Boolean write(WritingDataOperation ops) {

        EntityManager em = CYCLE_MAP.get(object);
        if (em != null) {
            try {
                ops.performBusiness(em);
                return Boolean.TRUE;
            } catch (Exception exception) {
                Global.log().error("Jobex Transaction Error", exception);
                return Boolean.FALSE;
            }
        } else {
            try {
                em = MultiplePersistenceUnitManager.get().open();
                ops.performBusiness(em);
                return Boolean.TRUE;
            } catch (Exception exception) {
                Global.log().error("Jobex Transaction Error", exception);
                return Boolean.FALSE;
            }
        }
    }


    /**
     * Wraps the manager in Hibernate Search's FullTextEntityManager so the operation can run
     * full-text queries. The outer catch turns any other failure into null too.
     */
    public <E> E search(SearchOperation<E> business) {
        try {
            EntityManager em = CYCLE_MAP.get(object);
            FullTextEntityManager fullTextEntityManager =
                    Search.getFullTextEntityManager(em);

            if (em != null) {
                try {
                    return business.performBusiness(fullTextEntityManager);
                } catch (Exception exception) {
                    Global.log().error("Jobex Transaction Error", exception);
                    return null;
                }
            } else {
                em = MultiplePersistenceUnitManager.get().open();
                fullTextEntityManager = Search.getFullTextEntityManager(em);
                try {
                    return business.performBusiness(fullTextEntityManager);
                } catch (Exception exception) {
                    Global.log().error("Jobex Transaction Error", exception);
                    return null;
                }
            }
        } catch (Exception e) {
            Global.log().error("Jobex Transaction Error", e);
            return null;
        }
    }

}
