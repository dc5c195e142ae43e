/*
 * Setters for the start page and page count, plus the paging counter.
 */
package com.daldevex.data.operations.data;

public interface PagingOperation {
	public void setStartPage(int startPage);
	public void setPageCount(int pageCount);
	public CountingDataOperation getCounter();
}
