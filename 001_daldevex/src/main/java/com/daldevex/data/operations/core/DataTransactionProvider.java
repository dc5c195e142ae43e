/*
 * Supplies the DataTransactionManager that callers use for a given result type.
 */
package com.daldevex.data.operations.core;

public interface DataTransactionProvider<T> {
    public DataTransactionManager<T> getManager();
}
