/*
 * Serializable contract for handing writing operations to a bridge with a Boolean result, and
 * reading typed results back from it.
 */
package com.daldevex.data.operations;

import com.daldevex.data.operations.data.ReadingDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;

import java.io.Serializable;

public interface BridgeOperation<T> extends Serializable {
  public Boolean writeToBridge(WritingDataOperation ds);
  public <T> T readFromBridge (ReadingDataOperation<T> ds);
}
