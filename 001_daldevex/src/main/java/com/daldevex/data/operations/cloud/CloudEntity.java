/*
 * Lets sync code flag an entity synched, stamp its time and read its id.
 */
package com.daldevex.data.operations.cloud;

import java.util.Date;

public interface CloudEntity 
{
	public void setSynchedOnline(Boolean synchedOnline);
	public void setLastUpdatedTime(Date time);
	public Long getId();
}
