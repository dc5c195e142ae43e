/*
 * Hands a reading operation to the base class, which runs it and indexes its results when it is an
 * AbstractReadListOperation.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.ReadingDataOperation;

import java.util.List;

public class AbstractIndexReadOperationDataOperation<T> extends AbstractIndexDataOperation<ReadingDataOperation<List<T>>> {
    public  AbstractIndexReadOperationDataOperation(ReadingDataOperation<List<T>> object) {
        super(object);
    }
}
