/*
 * Callback that is given a message when a connection is reported broken.
 */
package com.daldevex.data.operations.core;

public interface BrokenConnectionEventListener
{
	public void onConnectionBroken(String message);
}
