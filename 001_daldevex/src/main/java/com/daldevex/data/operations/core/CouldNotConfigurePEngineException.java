/*
 * Checked exception with a fixed message, raised when a persistence unit name cannot be resolved.
 */
package com.daldevex.data.operations.core;

public class CouldNotConfigurePEngineException extends Exception
{
	public CouldNotConfigurePEngineException()
	{
		super("The Supplied Persistence Unit Name could not be found within any persistence.xml in the classpath. Recheck!");
	}
	
}
