/*
 * Checked exception with a fixed message for a persistence layer that has not been configured.
 */
package com.daldevex.data.operations.data;

public class NotConfiguredException extends Exception {

	public NotConfiguredException() {
		super("Persistence Layer Has not been configured with a Data Settings");
	}
}
