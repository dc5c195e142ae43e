package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.operations.DataOperationExecutor;
import com.daldevex.data.operations.cloud.CloudEntitySyncInfo;
import com.daldevex.data.operations.cloud.CloudEntitySyncOperations;
import com.daldevex.data.operations.data.DefaultListDataOperation;
import com.daldevex.data.operations.data.DefaultSaveDataOperation;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The JPA operations framework on H2, run through the executor as a caller does. */
class DataOperationsTest {

    @Test
    void savesACloudEntityWithItsSyncRecord() throws Exception {
        DataOperationExecutor<Object> ex = TestUnit.executor();
        ShopItem item = new ShopItem("Blue pen", "stationery", 150L);
        assertTrue(ex.write(new DefaultSaveDataOperation<>(item)));
        assertNotNull(item.getId());
        assertEquals(Boolean.FALSE, item.getSynchedOnline());
        CloudEntitySyncInfo sync = (CloudEntitySyncInfo) ex.read((com.daldevex.data.operations.data.ReadingDataOperation) new CloudEntitySyncOperations.LoadSynched<>(ShopItem.class, item.getId()));
        assertNotNull(sync);
        assertEquals(item.getId(), sync.getDomainClassId());
        List<Object> all = ex.readList(new DefaultListDataOperation(ShopItem.class));
        assertFalse(all.isEmpty());
    }
}
