/*
 * Contract for an object carrying a settable completion flag.
 */
package com.daldevex.data.operations.data;

public interface OperationCallback {
    public boolean isComplete();
    public void setComplete(boolean complete);
}
