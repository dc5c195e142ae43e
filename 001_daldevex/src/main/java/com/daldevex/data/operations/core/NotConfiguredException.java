/*
 * Checked exception with a fixed message about missing data settings.
 */
package com.daldevex.data.operations.core;

public class NotConfiguredException extends Exception {

    public NotConfiguredException() {
        super("Persistence Layer Has not been configured with a Data Settings");
    }
}
