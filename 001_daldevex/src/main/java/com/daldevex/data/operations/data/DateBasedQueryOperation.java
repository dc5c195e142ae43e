package com.daldevex.data.operations.data;

import java.util.Date;

/**
 * A list read bounded by a start and an end date. What the bounds include and how null is handled
 * is left to subclasses.
 */
public abstract class DateBasedQueryOperation<T> extends AbstractReadListOperation<T> {
    /**
     * Acquire a date value from the Object.
     * 
     */
    public abstract Date getStartDate();

    /**
     * Acquire an end date value from the Object.
     * 
     */
    public abstract Date getEndDate();

    /**
     * Specify an end date value for this Operation Object.
     * 
     */
    public abstract void setEndDate(Date endDate);


    /**
     * Specify a start date for this Operation Object.
     * 
     */
    public abstract void setStartDate(Date startDate);
}
