/*
 * Callbacks for each transaction step, given a total step count, and for errors.
 */
package com.daldevex.data.operations.data;

public interface OperationNotifier {
    public boolean postTransactionStep(final Object obj, final int totalSteps);
    public void onError(final Object obj, final Throwable throwable);
}
