/*
 * Paged list read that stores a start page and a page count supplied through PagingOperation.
 * Nothing in this class copies them into startIndex or totalCount, so subclasses must use getStart
 * and getCount themselves.
 */
package com.daldevex.data.operations.data;

public abstract class AbstractReadListByPageOperation<T> extends AbstractReadListOperation<T> implements PagingOperation{

    private int start;
    private int count;

    public AbstractReadListByPageOperation() {
        super();
    }

    @Override
    public void setStartPage(int start) {
        this.start = start;
    }

    @Override
    public void setPageCount(int count) {
        this.count = count;
    }
    

    public int getCount() {
        return count;
    }

    public int getStart() {
        return start;
    }
    
    
   
   
}
