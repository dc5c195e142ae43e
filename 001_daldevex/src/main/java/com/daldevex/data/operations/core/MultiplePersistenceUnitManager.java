/*
 * Keeps one EntityManagerFactory per persistence unit in a static map and gives each thread its
 * own EntityManager for that unit through a ThreadLocal subclass stored as the map value. A unit
 * is registered by one of the configure overloads, or lazily by open. Each manager created for a
 * thread has its transaction begun before it is returned. completeBusiness commits, closes and
 * clears the calling thread's manager, so the next open on that thread starts a fresh one. If
 * starting a transaction fails, the ThreadLocal rebuilds its factory until it succeeds;
 * closeFactory and cleanAllFactory close factories and drop them from the map.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.Global;
import com.daldevex.data.operations.bridge.BridgeSettings;
import com.daldevex.data.operations.bridge.cache.BridgeCache;
import com.daldevex.data.operations.settings.DataSettings;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;

/**
 * This class is responsible for handling Multiple Persistence Units.
 * Only one {@link javax.persistence.EntityManagerFactory} is kept per Persistence Unit and it is
 * shared amongst all users, while each thread gets its own {@link javax.persistence.EntityManager}.
 */
public final class MultiplePersistenceUnitManager implements Serializable {

    /**
     * Maps a unit name to its ThreadLocalEntityManager. Every value put here is that subclass,
     * which is why the lookups cast it back. The map is static, so the single instance and all
     * threads share it.
     */
    private static final Map<String, ThreadLocal<EntityManager>> EMF_LOCAL_MAP = Collections.synchronizedMap(new HashMap<String, ThreadLocal<EntityManager>>(10));

    private MultiplePersistenceUnitManager() {
    }

    private final static MultiplePersistenceUnitManager INSTANCE = new MultiplePersistenceUnitManager();


    private final BridgeCache simpleCache = new BridgeCache();

    /**
     * Unit used by the no-argument open and completeBusiness, and by closeFactory(null). It is set
     * by setDefaulUnit, configure(DataSettings) and configure(String, true).
     */
    private String defaulUnit;

    public static MultiplePersistenceUnitManager get() {
        return INSTANCE;
    }

    public BridgeCache getSimpleCache() {
        return simpleCache;
    }

    public Boolean isConfigured(String unitName) {
        return EMF_LOCAL_MAP.containsKey(unitName);
    }

    public void setDefaulUnit(String defaulUnit) {
        this.defaulUnit = defaulUnit;
    }

    public String getDefaulUnit() {
        return defaulUnit;
    }


    /**
     * Builds the factory from the unit name alone and leaves the default unit unchanged. A call
     * for an already registered unit returns at once.
     */
    public synchronized void configure(String unitName) throws CouldNotConfigurePEngineException {

        if (isConfigured(unitName)) {
            return;
        }
        if (!EMF_LOCAL_MAP.containsKey(unitName)) {
            EntityManagerFactory emf = Persistence.createEntityManagerFactory(unitName);
            ThreadLocalEntityManager manager = new ThreadLocalEntityManager(unitName, emf);
            EMF_LOCAL_MAP.put(unitName, manager);
        }
    }


    /**
     * Makes this unit the default whether or not it was already registered. Only a new
     * registration uses these settings; an existing factory is kept as it is.
     */
    public synchronized void configure(DataSettings settings) throws CouldNotConfigurePEngineException {

        if (isConfigured(settings.getUnitName())) {
            defaulUnit = settings.getUnitName();
            return;
        }

        if (!EMF_LOCAL_MAP.containsKey(settings.getUnitName())) {
            this.defaulUnit = settings.getUnitName();

            // buildSettings() supplies a properties map passed to the factory along with the
            // unit's own definition.
            EntityManagerFactory emf = Persistence.createEntityManagerFactory(settings.getUnitName(), settings.buildSettings());

            // Keeping the settings lets the thread local rebuild the factory with the same
            // properties after a failure, and the listener is told when that happens.
            ThreadLocalEntityManager manager = new ThreadLocalEntityManager(settings, emf);
            manager.setBrokenConnectionListener(settings.getBrokenConnectionEventListener());

            EMF_LOCAL_MAP.put(settings.getUnitName(), manager);

        }

    }



    /**
     * Creates a new factory on every call and returns a manager from it without beginning a
     * transaction. Neither is put in the map, so closeFactory and cleanAllFactory never reach
     * them.
     */
    public EntityManager getNoThreadLocalManager(BridgeSettings sett) {

        EntityManagerFactory emf = Persistence.createEntityManagerFactory(sett.getUnitName());
        return (emf.createEntityManager());
    }

    public synchronized void configure(String unitName, boolean isDefault) throws CouldNotConfigurePEngineException {

        if (!EMF_LOCAL_MAP.containsKey(unitName)) {
            EntityManagerFactory emf = Persistence.createEntityManagerFactory(unitName);
            ThreadLocalEntityManager manager = new ThreadLocalEntityManager(unitName, emf);
            EMF_LOCAL_MAP.put(unitName, manager);
        }

        if (isDefault) {
            defaulUnit = unitName;
        }
    }


    /**
     * Per-unit ThreadLocal that owns the shared factory. The factory reference can be replaced
     * after a failure, so it is volatile and is replaced under this object's lock.
     */
    private static class ThreadLocalEntityManager extends ThreadLocal<EntityManager> {

        private String unitName;
        private volatile EntityManagerFactory emf;
        private BrokenConnectionEventListener brokenConnectionListener;
        private DataSettings settings;

        public void setBrokenConnectionListener(BrokenConnectionEventListener l) {
            Global.log(this, "Setting Broken Connection Listeners: " + l);
            this.brokenConnectionListener = l;
        }

        public ThreadLocalEntityManager(String unitName, EntityManagerFactory emf) {
            this.unitName = unitName;
            this.emf = emf;
        }

        public ThreadLocalEntityManager(DataSettings settings, EntityManagerFactory emf) {
            this.settings = settings;
            this.unitName = this.settings.getUnitName();
            this.emf = emf;
        }

        /**
         * ThreadLocal.get runs this on a thread's first call and again after remove, so each
         * thread gets a manager whose transaction is already begun.
         */
        @Override
        public EntityManager initialValue() {
            // Reading the volatile field once lets the failure path tell whether the factory that
            // failed is still the current one.
            EntityManagerFactory current = emf;
            try {
                EntityManager em = current.createEntityManager();
                EntityTransaction t = em.getTransaction();
                t.begin();
                return em;
            } catch (Exception e) {
                Global.log(this, e);
                Global.log().error("Error Starting A New Transaction..Probably due to broken DB Connection", e);
                synchronized (this) {
                    // Closes only the factory that failed. If another thread has already swapped
                    // in a rebuilt factory, emf != current and the new one is left open.
                    if (current != null && emf == current && current.isOpen()) {
                        current.close();
                    }
                }

                assert unitName != null;
                if (brokenConnectionListener != null) {
                    brokenConnectionListener.onConnectionBroken(unitName);
                }

                EntityManager em = null;

                // Holding the lock through the loop makes other failing threads of this unit wait
                // here. They then find an open factory and skip the rebuild.
                synchronized (this) {
                // keep rebuilding the factory until a transaction can be started
                while (em == null) {
                    try {
                        System.out.println("Thread :" + Thread.currentThread().getName() + " Trying To Reconnect");
                        // A factory is rebuilt only when the current one is closed. The stored
                        // settings are reused when this instance was built from DataSettings;
                        // otherwise only the unit name is used.
                        if (emf != null && !emf.isOpen()) {
                            System.out.println("Conn Settings: " + settings);
                            if (settings != null) {
                                this.emf = Persistence.createEntityManagerFactory(settings.getUnitName(), settings.buildSettings());
                            } else {
                                this.emf = Persistence.createEntityManagerFactory(unitName);
                            }
                        }
                        em = emf.createEntityManager();
                        EntityTransaction t = em.getTransaction();
                        t.begin();
                        return em;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (em != null && em.isOpen()) {
                            em.close();
                        }
                        // Clearing em keeps the loop going, and closing the factory makes the next
                        // pass rebuild it.
                        em = null;
                        if (emf != null && emf.isOpen()) {
                            emf.close();
                        }
                    }
                }
                }


                return null;
            }
        }

        @Override
        public void remove() {
            super.remove();
        }

        /**
         * Closes the factory and drops the unit from the map, but leaves each thread's manager
         * alone. If the factory is already closed, emf stays set and the unit is still removed.
         */
        public void close() {
            Global.log().info("Closing EMF Local...!");
            if (emf != null) {
                if (emf.isOpen()) {
                    emf.close();
                    emf = null;
                }
                EMF_LOCAL_MAP.remove(unitName);
            }
        }
    }


    /**
     * An unknown unit is registered on the fly by name, and the calling thread's manager for it is
     * returned. A failure to build the factory is logged and yields null.
     */
    public EntityManager open(String unitName) {

        if (EMF_LOCAL_MAP.containsKey(unitName)) {

            ThreadLocalEntityManager manager = (ThreadLocalEntityManager) EMF_LOCAL_MAP.get(unitName);
            // The entry can vanish between containsKey and get if another thread removes it; null
            // is returned then.
            if (manager == null) {
                System.out.println("Waiting For Another to Complete Operation:  unit-" + unitName + " Call: " + Thread.currentThread().getName());
                return null;
            }

            return manager.get();

        } else {

            System.out.println("Outside Units Map, NULL First - " + Thread.currentThread().getName());
            try {

                EntityManagerFactory emf = Persistence.createEntityManagerFactory(unitName);
                ThreadLocalEntityManager manager = new ThreadLocalEntityManager(unitName, emf);

                EMF_LOCAL_MAP.put(unitName, manager);

                return manager.get();
            } catch (Exception cuex) {
                Global.log().error("Error Getting a new EntityManager from " + unitName, cuex);
                return null;
            }
        }

    }

    /**
     * Works like open(String) for the default unit. It throws when no default is set (null or
     * empty), and returns null without logging if the factory cannot be built.
     */
    public EntityManager open() throws Exception {

        System.out.println("Outside Units Map, NULL First - " + Thread.currentThread().getName());
        if (defaulUnit == null || defaulUnit.equalsIgnoreCase("")) {
            throw new Exception("No Default Persistence Unit Was Set");
        }

        if (EMF_LOCAL_MAP.containsKey(defaulUnit)) {

            ThreadLocalEntityManager manager = (ThreadLocalEntityManager) EMF_LOCAL_MAP.get(defaulUnit);
            return manager.get();

        } else {

            try {

                EntityManagerFactory emf = Persistence.createEntityManagerFactory(defaulUnit);
                ThreadLocalEntityManager manager = new ThreadLocalEntityManager(defaulUnit, emf);

                EMF_LOCAL_MAP.put(defaulUnit, manager);

                return manager.get();
            } catch (Exception e) {
                return null;
            }

        }

    }

    /**
     * On a thread with no manager yet, get creates one and begins a transaction, which is then
     * committed and closed at once. A failing commit still closes the manager and clears the
     * thread's value before the exception leaves.
     */
    public void completeBusiness(String unitName) {

        if (EMF_LOCAL_MAP.containsKey(unitName)) {

            ThreadLocalEntityManager manager = (ThreadLocalEntityManager) EMF_LOCAL_MAP.get(unitName);
            EntityManager em = manager.get();

            if (em != null && em.isOpen()) {
                try {
                    if (em.getTransaction().isActive()) {
                        em.getTransaction().commit();
                    }

                } finally {
                    em.close();
                    manager.remove();
                }

            }
            // Clearing here also covers a manager the caller already closed, so the next open on
            // this thread still creates a new one.
            manager.remove();


        }


    }

    /**
     * Same as completeBusiness(String), but flushes pending changes before the commit.
     */
    public void completeBusinessAndFlush(String unitName) {

        if (EMF_LOCAL_MAP.containsKey(unitName)) {

            ThreadLocalEntityManager manager = (ThreadLocalEntityManager) EMF_LOCAL_MAP.get(unitName);
            EntityManager em = manager.get();

            if (em != null && em.isOpen()) {
                try {
                    if (em.getTransaction().isActive()) {
                        em.flush();
                        em.getTransaction().commit();
                    }

                } finally {
                    em.close();
                    manager.remove();
                }

            }
            manager.remove();


        }


    }

    public void completeBusiness() {

        if (EMF_LOCAL_MAP.containsKey(defaulUnit)) {

            ThreadLocalEntityManager manager = (ThreadLocalEntityManager) EMF_LOCAL_MAP.get(defaulUnit);
            EntityManager em = manager.get();

            if (em != null && em.isOpen()) {
                try {
                    EntityTransaction tx = em.getTransaction();
                    if (tx.isActive()) {
                        tx.commit();
                    }
                } finally {
                    em.close();
                    manager.remove();
                }
            }

            manager.remove();
        }
    }

    public void cleanAllFactory() {

        // Iterating a copy of the keys lets closeFactory remove entries without disturbing the
        // loop.
        Set<String> keys = new HashSet<String>(EMF_LOCAL_MAP.keySet());
        for (String string : keys) {
            closeFactory(string);
        }
        EMF_LOCAL_MAP.clear();
    }

    public void closeFactory(String unitName) {

        if (unitName == null) unitName = getDefaulUnit();


        if (EMF_LOCAL_MAP.containsKey(unitName)) {
            ThreadLocalEntityManager manager = (ThreadLocalEntityManager) EMF_LOCAL_MAP.get(unitName);

            System.out.println("Closing " + unitName);

            // The entry is removed before the factory is closed, so a later open registers a fresh
            // factory instead of reaching the closed one.
            EMF_LOCAL_MAP.remove(unitName);
            manager.close();
        }
    }

}
