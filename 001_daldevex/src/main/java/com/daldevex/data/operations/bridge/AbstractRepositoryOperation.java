/*
 * Declares repository operations: writes described by WritingDataOperation objects, one at a time
 * or as a list, entity update and save, and reads typed by ReadingDataOperation.
 */
package com.daldevex.data.operations.bridge;

import com.daldevex.data.operations.data.ReadingDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;

import java.util.List;

public interface AbstractRepositoryOperation {
	
	
	
	Boolean write(WritingDataOperation writeOps);
	
	Boolean update(Object entity);
	
	Boolean save(Object entity);
	
	/**
	 * Takes a whole list in one call, where write takes a single operation.
	 */
	Boolean writeBatch(List<WritingDataOperation> writeOpsList);
	
	<T> T read(ReadingDataOperation<T> readOps);
	
	
	 

}
