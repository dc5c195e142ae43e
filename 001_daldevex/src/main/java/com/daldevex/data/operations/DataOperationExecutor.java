/*
 * Bridge operation made ready by configure, which first stores bridge settings built from the
 * given DataSettings and then configures the shared persistence unit manager with the same
 * settings.
 */
package com.daldevex.data.operations;

import com.daldevex.data.operations.bridge.AbstractBridgeOperation;
import com.daldevex.data.operations.bridge.BridgeSettings;
import com.daldevex.data.operations.core.CouldNotConfigurePEngineException;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;
import com.daldevex.data.operations.settings.DataSettings;

public class DataOperationExecutor<T> extends AbstractBridgeOperation<T> {

  public DataOperationExecutor() {
    super();
  }

  public void configure(DataSettings settings) throws CouldNotConfigurePEngineException {  
    setbSettings(new BridgeSettings(settings));
    // If this throws, the bridge settings set just above are already in place.
    MultiplePersistenceUnitManager.get().configure(settings);
  }
}
