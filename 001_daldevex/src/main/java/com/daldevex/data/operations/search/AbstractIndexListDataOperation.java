/*
 * Passes a list to the base class, which reloads and indexes each element in turn.
 */
package com.daldevex.data.operations.search;

import java.util.List;

public class AbstractIndexListDataOperation<T>  extends AbstractIndexDataOperation<List<T>> {
    public  AbstractIndexListDataOperation(List<T> object) {
        super(object);
    }
}
