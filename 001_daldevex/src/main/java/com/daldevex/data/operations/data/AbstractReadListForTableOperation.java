/*
 * List read meant for table display: subclasses supply the column count, the heading names and a
 * counter for the total rows. A failed or null read yields an empty list, not null.
 */
package com.daldevex.data.operations.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractReadListForTableOperation<T> extends AbstractReadDataOperation<List<T>> implements Serializable {

    public abstract int getColumnCount();

    /**
     * This counter should provide the total count of the rows in the table. If it has a where clause, it should be fresh to
     * match the read operation
     *
     * @return this should return A counting operation that returns the row count for the default search table
     */
    public abstract CountingDataOperation getRowCounter();

    /**
     * Pass in any Headings / Column names you may want
     *
     * @return returns an array of heading names
     */
    public abstract String[] getHeadingNames();

    @Override
    public List<T> defaultValue() {
        return new ArrayList<T>();
    }

}
