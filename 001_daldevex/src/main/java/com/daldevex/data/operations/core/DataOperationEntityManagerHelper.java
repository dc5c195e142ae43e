/*
 * Process-wide singleton that binds one persistence unit name to MultiplePersistenceUnitManager
 * and opens EntityManagers for it. instance(unitName) configures it; once that succeeds, later
 * calls return it unchanged and ignore their argument. instance() without a name throws
 * NotConfiguredException until then. closeFactory clears the flag, so the next instance(unitName)
 * configures again.
 */
package com.daldevex.data.operations.core;

import com.daldevex.data.operations.settings.DataSettings;

import javax.persistence.EntityManager;

public final class DataOperationEntityManagerHelper 
{
	private DataSettings dataSettings;
	
	private String unitName;
	
	private boolean configured = false;
	
	private DataOperationEntityManagerHelper()
	{ }
	
	private void configure(String unitName)
	{
		this.unitName = unitName;
		try 
		{
			MultiplePersistenceUnitManager.get().configure(this.unitName);
			// The flag is set only after configure returns. On failure it stays false, so the next
			// instance(unitName) call tries again.
			configured = true;
			
		} catch (Exception e) 
		{
			e.printStackTrace();
			configured = false;
		}
	}
	
	private static final DataOperationEntityManagerHelper INSTANCE = new DataOperationEntityManagerHelper();
	
	public static DataOperationEntityManagerHelper instance(String unitName)
	{
		if(INSTANCE.configured)
		{
			return INSTANCE;
		}
		INSTANCE.setUnitName(unitName);
		INSTANCE.configure(unitName);
		return INSTANCE;
	}
	
	public static DataOperationEntityManagerHelper instance() throws NotConfiguredException
	{
		if(INSTANCE.configured)
		{
			return INSTANCE;
		}
		throw new NotConfiguredException();
	}
	
	public static boolean isConfigured() 
	{
		return INSTANCE.configured;
	}


	public DataSettings getDataSettings() {
		return dataSettings;
	}

	public void setDataSettings(DataSettings dataSettings) {
		this.dataSettings = dataSettings;
	}
	
	public String getUnitName()
	{
		return unitName;
	}
	
	public void setUnitName(String unitName)
	{
		this.unitName = unitName;
	}
	
	
	/**
	 * Every EntityManager, completion and factory close is delegated to the shared manager under
	 * the stored unit name.
	 */
	public EntityManager get()
	{
		return MultiplePersistenceUnitManager.get().open(unitName);
	}
	
	public void completeBusiness()
	{
		MultiplePersistenceUnitManager.get().completeBusiness(unitName);
	}
	
	public void closeFactory()
	{
		configured = false;
		MultiplePersistenceUnitManager.get().closeFactory(unitName);
	}
	
}
