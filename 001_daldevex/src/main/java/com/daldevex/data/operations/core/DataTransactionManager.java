/*
 * Runs operation objects against a JPA EntityManager and handles the end of the transaction. The
 * write, index and search paths commit on success and roll back any transaction still active;
 * write and index then call completeBusiness for the unit name. Callers either pass an open
 * EntityManager or rely on the one given to the constructor. Reads fall back to the operation's
 * default value on error, writes report success as a Boolean, and search operations run through
 * Hibernate Search's FullTextEntityManager.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.data.AbstractReadListOperation;
import com.daldevex.data.operations.data.ReadingDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;
import com.daldevex.data.operations.search.SearchOperation;
import com.daldevex.data.operations.settings.DataSettings;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;

import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.Search;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataTransactionManager<T> implements Serializable
{
	private String unitName;
	
	/**
	 * Holds the result of the last executeWriteAction on this instance; it is shared by every
	 * caller of the instance, DEFAULT included.
	 */
	private boolean success;
	
	private static final Logger log = LoggerFactory.getLogger(DataTransactionManager.class.getName());
	
	/**
	 * Built with no EntityManager and no unit name, so write(business) returns false and a
	 * non-search read(business) returns null unless an EntityManager is passed.
	 */
	public static final DataTransactionManager DEFAULT = new DataTransactionManager();
	
	private EntityManager emanager;
	
	private DataSettings settings;
	
	public DataTransactionManager(EntityManager emanager)
	{
		this.emanager = emanager;
	}
	
	public DataTransactionManager(String unitName)
	{
		this.unitName = unitName;
	}
	
	public DataTransactionManager()
	{
		
	}
	
	public DataTransactionManager(DataSettings settings)
	{
		this.settings = settings;
		this.unitName = settings.getUnitName();
		
	}
	
	public void setUnitName(String unitName)
	{
		this.unitName = unitName;
	}
	
	public String getUnitName()
	{
		return unitName;
	}
	
	public void configure() 
	{
		try 
		{
			MultiplePersistenceUnitManager.get().configure(this.unitName);
			// Runs DummyOperation through write(business), which uses the constructor's
			// EntityManager; with none, it returns false.
			write(new DummyOperation());
		} catch (CouldNotConfigurePEngineException e) 
		{
		} 
	}
	
	public DataSettings getSettings() {
		return settings;
	}
	
	public void setSettings(DataSettings settings) {
		this.settings = settings;
	}

	public Boolean write(WritingDataOperation business) 
	{
		return executeWriteAction(emanager,business);
	}
	
	public Boolean write(EntityManager em, WritingDataOperation business) 
	{
		if(em.isOpen())
		{
			// Begins a transaction when none is active, because executeWriteAction commits after
			// the operation. A closed EntityManager falls back to the constructor's one.
			if(!em.getTransaction().isActive())
			{
				em.getTransaction().begin();
				return executeWriteAction(em,business);
			}
			
			return executeWriteAction(em,business);
		}
		
		return write(business);
	}
	
	/**
	 * Runs the operation without beginning, committing or rolling back, which leaves the
	 * transaction to the caller; errors surface as RuntimeException.
	 */
	public void writeExt(EntityManager em, WritingDataOperation business) 
	{
		
		if(em.isOpen())
		{
			executeWriteExtAction(em,business);
		}else
		{
			write(business);
		}
	}
	
	public T read(ReadingDataOperation<T> business)
	{
		// Search operations take the full-text path; all others run as plain reads on the
		// constructor's EntityManager.
		if (business instanceof SearchOperation) {
            return executeSearching(emanager, (SearchOperation<T>) business);
        } else {
			return executeReadAction(emanager,business);
		}
	}
	
	public T read(EntityManager em, ReadingDataOperation<T> business)
	{
		if (business instanceof SearchOperation) {
            return search(em, (SearchOperation<T>) business);
        }
		
		if(em.isOpen())
		{
			// A transaction is begun even for reads. executeReadAction never commits or rolls it
			// back, so it stays open for the caller.
			if(!em.getTransaction().isActive())
			{
				em.getTransaction().begin();
				return executeReadAction(em,business);
			}
			
			return executeReadAction(em,business);
		}
		
		return read(business);
	}
	
	@SuppressWarnings("unchecked")
	public List<T> readList(ReadingDataOperation<T> business)
	{
		return (List<T>)executeReadAction(emanager,business);
	}
	
	public void index(AbstractReadListOperation<T> business)
	{
		executeIndexing(emanager,business);
	}
	
	public T search(SearchOperation<T> business)
	{
		return executeSearching(emanager,business);
	}
	
	public T search(EntityManager em, SearchOperation<T> business)
	{
		
		if(em.isOpen())
		{
			return executeSearching(em,business);
		}
		
		// A closed EntityManager is replaced by a new one opened from the manager for this unit
		// name.
		return executeSearching(MultiplePersistenceUnitManager.get().open(unitName),business);
	}
	
	protected void executeWriteExtAction(EntityManager em, WritingDataOperation business)
	{
		if(em == null)
		{
			return;
		}
		
		try
		{		    
			business.performBusiness(em);
		}catch(Exception exception)
		{
			exception.printStackTrace();
			log.debug(business.debugInfo(exception));
			// Runtime exceptions are rethrown unchanged and checked ones are wrapped, so callers
			// see only unchecked exceptions.
			if(exception instanceof RuntimeException)
			{
				throw (RuntimeException) exception;
			}
			throw new RuntimeException(exception);
		}
	}	
	
	protected Boolean executeWriteAction(EntityManager em, WritingDataOperation business) 
	{
		
		if(em == null)
		{
			return Boolean.FALSE;
		}
		
		try
		{
			try
			{		
				business.performBusiness(em);
				// The commit runs only after performBusiness returns. If the operation or the
				// commit throws, the inner finally rolls back any transaction still active.
				em.getTransaction().commit();
				success = true;
				if (success) 
				{
					return Boolean.TRUE;
	            } else
	            {
	            	return Boolean.FALSE;
	            }
				
			}catch(Exception exception)
			{
				exception.printStackTrace();
				log.debug(business.debugInfo(exception));
				success = false;
				
				return Boolean.FALSE;
			}finally 
			{
				if(em.getTransaction().isActive())
				{
					em.getTransaction().rollback();
				}
			}
		}finally 
		{
			// The outer finally runs after the rollback, so completeBusiness is called whether the
			// write succeeded or not; a null EntityManager returns before reaching it.
			MultiplePersistenceUnitManager.get().completeBusiness(unitName);
		}
	}
	
	protected T executeReadAction(EntityManager em, ReadingDataOperation<T> business)
	{

		if(em == null)
		{
			return null;
		}
		
		T object = null;

		try 
		{	
			// Errors are logged and replaced by business.defaultValue().
			object = business.performBusiness(em);
			
			log.info(business.log());
	  return object;
		}catch(Exception exception)
		{
			log.error("Error during operation :" + business.operationName(),exception);
			log.error(business.debugInfo(exception));
			object = business.defaultValue();
		}
		
		return object;
	}
	
	protected void executeIndexing(EntityManager em, AbstractReadListOperation<T> business) 
	{
		
			try 
			{
				// Each entity returned by the list operation is added to the full-text index, then
				// the transaction is committed. A failure is logged and the finally rolls back.
				FullTextEntityManager fullTextEntityManager = Search.getFullTextEntityManager(em);
                try
                {	
                	List<T> objects = business.performBusiness(em);
                	
                	for(T object1 : objects)
                	{
                	    fullTextEntityManager.index(object1);
                	    
                	    log.info("Successfully Indexed " + object1);
                	}
                	
                	em.getTransaction().commit();
                }catch(Exception exception)
                {
                	log.error("Error during operation :" + business.operationName(),exception);
	            	log.error(business.debugInfo(exception));
                }finally 
                {
                	if(em.getTransaction().isActive())
                	{
	            	  em.getTransaction().rollback();
                	}
                } 
			}finally 
			{
				// completeBusiness runs even if creating the FullTextEntityManager throws.
				MultiplePersistenceUnitManager.get().completeBusiness(unitName);
			}
	}
	
	protected T executeSearching(EntityManager em, SearchOperation<T> business) 
	{
		
		T object = null;
		
		FullTextEntityManager fullTextEntityManager = Search.getFullTextEntityManager(em);
        try
        {	
        	object = business.performBusiness(fullTextEntityManager);
        	// Assumes an active transaction on em. On error it returns whatever was read: null if
        	// the search threw, or the result if only the commit failed.
        	em.getTransaction().commit();
        }catch(Exception exception)
        {
        	log.error("Error during operation :" + business.operationName(),exception);
        	log.error(business.debugInfo(exception));
        	return object;
        }finally 
        {
        	if(em.getTransaction().isActive())
        	{
        	  em.getTransaction().rollback();
        	}
        } 
		
		return object;
	}	

}
