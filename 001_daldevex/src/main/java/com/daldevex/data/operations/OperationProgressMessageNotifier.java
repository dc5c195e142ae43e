/*
 * Callback that receives a progress message with its phase and progress number.
 */
package com.daldevex.data.operations;

public interface OperationProgressMessageNotifier {
    public void putMessage(String msg, int phase, int progress);
    
}
