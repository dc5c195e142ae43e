/*
 * Base class for operations that change database data. A subclass puts its reads and writes in
 * performBusiness, and the operate overloads supply the EntityManager, flush, commit and cleanup
 * around it. The database-backed overloads get their manager from
 * MultiplePersistenceUnitManager.get().open(...). After a failure they roll back any transaction
 * still active before calling completeBusiness. The list and varargs overloads run several
 * operations' performBusiness on one shared EntityManager, so they commit or fail together;
 * BatchWriter builds such a list by chained calls, and the BridgeSettings overloads hand the work
 * to AbstractBridgeOperation. Exceptions raised inside the operate overloads' try blocks come back
 * as FALSE instead of being rethrown.
 */
package com.daldevex.data.operations.data;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import com.daldevex.data.operations.Global;
import com.daldevex.data.operations.Operation;
import com.daldevex.data.operations.OperationProgressMessageNotifier;
import com.daldevex.data.operations.bridge.AbstractBridgeOperation;
import com.daldevex.data.operations.bridge.BridgeSettings;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

import org.hibernate.search.annotations.Indexed;
import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.Search;

/**
 * This class is the ancestor of all Operations that are concerned with adding or updating records in the database.
 * This class provides additional facilities such as:
 * <p>
 * 1. EntityManager record indexing.
 * <p>
 * 2. Batch writing of records.
 * <p>
 * 3. Writing of records through a Bridge.
 *
 */
public abstract class AbstractWriteDataOperation implements WritingDataOperation, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * This class never assigns writeId; it stays null unless a subclass sets it through the
     * protected setter.
     */
    private Long writeId;
    private OperationProgressMessageNotifier notifier;
    private boolean rollback;
    
    /**
     * Subclasses signal failure by throwing. The calling operate overload flushes and commits
     * after this returns, except operate(EntityManager), which leaves that to its caller.
     */
    abstract public void performBusiness(EntityManager em) throws Exception;
    @Override
    public String operationName() {
        // Uses the fully qualified runtime class name, so each subclass gets a distinct name
        // without overriding; operationDescriptions and debugInfo reuse it.
        return this.getClass().getName(); 
    }    
    
    public String operationDescriptions() {
        return operationName();
    }
    
    public Long getWriteId() {
        return writeId;
    }

    protected void setWriteId(Long writeId) {
        this.writeId = writeId;
    }
    
    @Override
    public boolean isDatabase() {
        return true;
    }

    public OperationProgressMessageNotifier getNotifier() {
        return notifier;
    }
    
    @Override
    public boolean isRollback() {
        return rollback;
    }
    
    public void setRollback(boolean rollback) {
        this.rollback = rollback;
    }

    /**
     * Does nothing when no notifier has been set, so operations can report progress whether or not
     * a listener is attached.
     */
    public void notifyProgress(String message, int state, int fullLengh) {
        if(notifier!=null) {
            notifier.putMessage(message, fullLengh, state);
        }
    }

    public void cloudSync(EntityManager em, Object... objectList) {
    }    

    public void setNotifier(OperationProgressMessageNotifier notifier) {
        this.notifier = notifier;
    }
    
    protected Query getQuery(EntityManager em,String query) {
        Query qry = em.createQuery(query);
        return qry;
    }
    
    @Override
    public String debugInfo(Exception e) {
        return operationName()+" produced the error specified : "+e.getMessage();        
    }

    @Override
    public Boolean operate() {
        EntityManager entityManager = null;
        // There are two try levels. The inner one covers performBusiness, flush and commit, and
        // its finally cleans up. The outer one catches failures from open() or getTransaction(),
        // which happen before the inner finally is reached.
        try {
            entityManager = MultiplePersistenceUnitManager.get().open();            
            // No begin() is called here. If the transaction is not active, JPA's commit throws
            // IllegalStateException, which the inner catch logs and turns into FALSE.
            EntityTransaction tx = entityManager.getTransaction();       
            try {                    
                performBusiness(entityManager);                    
                entityManager.flush();
                tx.commit();        
                return TRUE;
            }
            catch(Exception exception) {
                Global.log(this, exception);
                exception.printStackTrace();
                return FALSE;
            }finally{
                // After a successful commit, isActive() is false, so this rollback only runs when
                // an exception left the transaction open.
                if (tx.isActive()) {
                    tx.rollback();
                }
                MultiplePersistenceUnitManager.get().completeBusiness();
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
            Global.log(this, exception);
            return FALSE;
        }
    }

    
    /**
     * Runs this operation's performBusiness first, then each listed operation in list order, all
     * on one EntityManager and one transaction. An exception from any of them skips the commit,
     * the finally rolls everything back, and FALSE is returned. For example, with list [B, C] the
     * order is this, B, C, and a failure in C also undoes the writes of this and B. Errors here
     * are only printed, not sent to Global.log.
     */
    public Boolean operate(List<AbstractWriteDataOperation> shareTransactionOps) {
        EntityManager entityManager = null;
        try {
            entityManager = MultiplePersistenceUnitManager.get().open();
            performBusiness(entityManager);
            for (AbstractWriteDataOperation abstractWriteDataOperation : shareTransactionOps) {
                abstractWriteDataOperation.performBusiness(entityManager);
            }
            entityManager.flush();
            entityManager.getTransaction().commit();
            return TRUE;
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return FALSE;
        } finally{
            // entityManager is null only when open() itself threw, so there is no transaction to
            // roll back and no business to complete.
            if(entityManager!=null) {
                if(entityManager.getTransaction().isActive()) {
                    entityManager.getTransaction().rollback();
                }
                MultiplePersistenceUnitManager.get().completeBusiness();
            }
        }        
    }
    
    /**
     * Arrays.asList gives a fixed-size list backed by the array, which works here because
     * operate(List) only iterates it.
     */
    public Boolean operate(AbstractWriteDataOperation... shareTransactionOps) {
        return operate((List<AbstractWriteDataOperation>)Arrays.asList(shareTransactionOps));
    }
    
    public Boolean operate(List<AbstractWriteDataOperation> shareTransactionOps2,AbstractWriteDataOperation... shareTransactionOps) {
        // Appends to the caller's list, so that list keeps the added operations afterwards and
        // must support addAll. A list from Arrays.asList throws UnsupportedOperationException
        // here, before any EntityManager is opened.
        shareTransactionOps2.addAll(Arrays.asList(shareTransactionOps));
        return operate(shareTransactionOps2);        
    }
    
    public Boolean operate(List<AbstractWriteDataOperation> shareTransactionOps2,AbstractWriteDataOperation shareTransactionOps) {
        // Modifies the caller's list by appending the single operation to its end, so the list
        // must be mutable.
        shareTransactionOps2.add(shareTransactionOps);
        return operate(shareTransactionOps2);
    }    

    /**
     * Collects operations with chained calls, e.g. new
     * BatchWriter().cascadeBatch(a).cascadeBatch(b).operate(). It then runs their performBusiness
     * in insertion order on one EntityManager and commits once. It holds no operation of its own,
     * so only the listed operations run.
     */
    final public static class BatchWriter {
        private List<AbstractWriteDataOperation> batchIterations;
        
        public BatchWriter cascadeBatch(AbstractWriteDataOperation ops) {
            // The list is created on the first cascadeBatch. If operate() is called before any
            // cascadeBatch, iterating the null list throws NullPointerException inside the try.
            // The call then returns FALSE after the finally completes the already opened
            // EntityManager.
            if(batchIterations==null) {
                batchIterations = new ArrayList<AbstractWriteDataOperation>();
            }
            batchIterations.add(ops);
            return this;
        }

        private List<AbstractWriteDataOperation> getBatchIterations() {
            return batchIterations;
        }
        
        public Boolean operate() {
            return operate(getBatchIterations());
        }
        
        public Boolean operate(List<AbstractWriteDataOperation> shareTransactionOps) {
            EntityManager entityManager = null;
            try {
                entityManager = MultiplePersistenceUnitManager.get().open();
                for (AbstractWriteDataOperation abstractWriteDataOperation : shareTransactionOps) {
                    abstractWriteDataOperation.performBusiness(entityManager);
                }
                // No explicit flush precedes this commit; under JPA the commit itself flushes
                // pending changes.
                entityManager.getTransaction().commit();
                return TRUE;
            }
            catch(Exception exception) {
                exception.printStackTrace();
                return FALSE;
            } finally{
                if(entityManager!=null) {
                    if(entityManager.getTransaction().isActive()) {
                        entityManager.getTransaction().rollback();
                    }
                    MultiplePersistenceUnitManager.get().completeBusiness();
                }
            }        
        }
    }
    
    protected void generateId(EntityManager em) {
        Field[] cf = getClass().getDeclaredFields();
        for (Field field : cf) {            
            if(field.getType().isAnnotationPresent(Entity.class)) {
            }
        }        
    }

    @Override
    public int maxCacheAgeInSeconds() {
        return -1;
    }

    @Override
    public Operation[] relatedOperations() {
        return null;
    }

    @Override
    public boolean cacheable() {
        return false;
    }
    
    /**
     * open(unitName) runs before the try, so a failure to open reaches the caller instead of
     * becoming FALSE. Once open, the finally pairs it with completeBusiness(unitName) for the same
     * unit.
     */
    public Boolean operate(String unitName) {
        // The EntityManager for the named unit runs operate(EntityManager), then is committed or
        // rolled back and completed.
        EntityManager em = MultiplePersistenceUnitManager.get().open(unitName);
        try {
            // operate(EntityManager) already catches and logs exceptions from performBusiness, so
            // a failure arrives here as FALSE. Returning it still runs the finally, which rolls
            // back the active transaction.
            if (!operate(em)) {
                return FALSE;
            }
            em.flush();
            em.getTransaction().commit();
            return TRUE;
        } catch (Exception exception) {
            Global.log(this, exception);
            return FALSE;
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            MultiplePersistenceUnitManager.get().completeBusiness(unitName);
        }
    }
    
    /**
     * Runs performBusiness on a manager supplied by the caller, without flushing, committing or
     * completing it. Exceptions are logged and reported as FALSE.
     */
    public Boolean operate(EntityManager em) {
        try {
            performBusiness(em);
            return TRUE;
        } catch (Exception exception) {
            Global.log().error("Could Not Execute "+ operationName()+ " under Default p.Unitname",exception);
        }
        return FALSE;
    }
    
    @Override
    public String log() {
        return "Successfully Executed";
    }

    /**
     * Writes this single operation through an AbstractBridgeOperation built from the settings; the
     * result is whatever writeToBridge returns.
     */
    public Boolean operate(BridgeSettings settings) {
        AbstractBridgeOperation<AbstractWriteDataOperation> testBridge = new AbstractBridgeOperation<AbstractWriteDataOperation>(settings);
        return testBridge.writeToBridge(this);
    }

    public Boolean operate(BridgeSettings settings, List<AbstractWriteDataOperation> shareTransactionOps) {
        AbstractBridgeOperation<AbstractWriteDataOperation> testBridge = new AbstractBridgeOperation<AbstractWriteDataOperation>(settings);
        // This operation is appended to the caller's list, so it comes last in the batch and the
        // caller's list keeps it afterwards.
        shareTransactionOps.add(this); 
        testBridge.setBatchMode(true);
        try {
            // The manager is opened for the unit named in the settings and is passed to
            // writeBatchToBridge together with the whole list.
            EntityManager em = MultiplePersistenceUnitManager.get().open(settings.getUnitName());
            testBridge.writeBatchToBridge(shareTransactionOps, em);
            MultiplePersistenceUnitManager.get().completeBusiness();
            return TRUE;
        } catch (Exception exception) {
            Global.log().error("Could Not Execute "+ operationName()+ " under Default p.Unitname",exception);
        }
        return FALSE;
    }
    
    public void index(Object t, EntityManager em) {
        if(t==null) {
            return;
        }
        Indexed rd = t.getClass().getAnnotation(Indexed.class);
        if(rd==null) {
            return;
        }
        FullTextEntityManager fullTextEntityManager = Search.getFullTextEntityManager(em);
        fullTextEntityManager.index(t);
    }    
}
