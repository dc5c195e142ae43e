/*
 * Starts one BridgeServer on a free loopback port for the whole class and builds an
 * AbstractBridgeOperation aimed at it. A local DataOperationExecutor works on the same persistence
 * unit directly. Each test writes or reads through one path and checks the result through the
 * other, so remote reads, writes, batches, searches and indexing are all measured against the
 * database itself. The server is stopped once, after every test has run.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.operations.DataOperationExecutor;
import com.daldevex.data.operations.bridge.AbstractBridgeOperation;
import com.daldevex.data.operations.bridge.BridgeSettings;
import com.daldevex.data.operations.data.CountTableRecordOperation;
import com.daldevex.data.operations.data.DefaultListByMemberDataOperation;
import com.daldevex.data.operations.data.DefaultLoadByMemberDataOperation;
import com.daldevex.data.operations.data.DefaultSaveDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;
import com.daldevex.data.operations.search.AbstractIndexDataOperation;
import com.daldevex.data.operations.search.AbstractSearchDataOperation;
import java.net.ServerSocket;
import java.util.List;
import javax.persistence.EntityManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.BridgeServer;

/** Operations sent to a remote bridge, here the stand-in server on loopback. */
@SuppressWarnings({"unchecked", "rawtypes"})
class BridgeTest {

    private static BridgeServer server;
    private static AbstractBridgeOperation remote;
    private static DataOperationExecutor local;

    @BeforeAll
    static void start() throws Exception {
        local = TestUnit.executor();
        // Port 0 lets the server bind any free port, and start() reports the bound one, so the
        // settings can only be built after it returns.
        server = new BridgeServer(0, "jpabridge");
        int port = server.start();
        BridgeSettings settings = new BridgeSettings(port, TestUnit.NAME, "jpabridge", "127.0.0.1");
        settings.setLocal(false);
        remote = new AbstractBridgeOperation(settings);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void remoteReadsReturnWhatTheDatabaseHolds() {
        ShopItem item = new ShopItem("Remote kettle", "remote-read", 10L);
        assertTrue(local.write(new DefaultSaveDataOperation<>(item)));
        // The id was assigned by the local save, so a remote load that finds it shows both paths
        // see one database.
        ShopItem loaded = (ShopItem) remote.read(new DefaultLoadByMemberDataOperation(ShopItem.class, "id", item.getId()));
        assertEquals("Remote kettle", loaded.getName());
        List<ShopItem> list = remote.readList(new DefaultListByMemberDataOperation(ShopItem.class, "category", "remote-read"));
        assertEquals(1, list.size());
        // The two counts are compared with each other rather than with a fixed number, because
        // other tests in the class leave their own rows behind.
        assertEquals(local.read(new CountTableRecordOperation<>(ShopItem.class)), remote.read(new CountTableRecordOperation<>(ShopItem.class)));
    }

    @Test
    void remoteWritesLandInTheDatabase() {
        assertTrue(remote.write(new DefaultSaveDataOperation<>(new ShopItem("Remote one", "remote-write", 1L))));
        assertTrue(remote.writeAll(List.<WritingDataOperation>of(new DefaultSaveDataOperation<>(new ShopItem("Remote two", "remote-write", 2L)),
                new DefaultSaveDataOperation<>(new ShopItem("Remote three", "remote-write", 3L)))));
        // One single write plus a two-item writeAll gives three rows in the category, read back
        // locally to show every remote write was kept.
        assertEquals(3, ((List) local.readList(new DefaultListByMemberDataOperation(ShopItem.class, "category", "remote-write"))).size());
    }

    @Test
    void remoteSearchAndIndex() throws Exception {
        assertTrue(local.write(new DefaultSaveDataOperation<>(new ShopItem("Wombat rug", "remote-search", 4L))));
        assertEquals(1, ((List) remote.search(new AbstractSearchDataOperation<>(ShopItem.class, "wombat"))).size());
        // The same search operation goes through search() and through the generic read(), and both
        // must return the one match.
        assertEquals(1, ((List) remote.read(new AbstractSearchDataOperation<>(ShopItem.class, "wombat"))).size());
        EntityManager em = com.daldevex.data.operations.core.MultiplePersistenceUnitManager.get().open(TestUnit.NAME);
        // The row is inserted by native SQL, bypassing the save operation, and the unit's business
        // is completed below before index() is asked to cover its category; only then is the
        // search for it asserted.
        em.createNativeQuery("INSERT INTO ShopItem (id, name, category, price) VALUES (9101, 'Numbat rug', 'remote-index', 5)").executeUpdate();
        com.daldevex.data.operations.core.MultiplePersistenceUnitManager.get().completeBusiness(TestUnit.NAME);
        assertTrue(remote.index(new AbstractIndexDataOperation<>(new SearchTest.CategoryItems("remote-index"))));
        assertEquals(1, ((List) remote.search(new AbstractSearchDataOperation<>(ShopItem.class, "numbat"))).size());
    }

    @Test
    void withNoServerTheCallerGetsTheDefault() throws Exception {
        int port;
        // Opening and closing a ServerSocket on port 0 gives a port that was free a moment ago and
        // now has nothing listening.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        BridgeSettings settings = new BridgeSettings(port, TestUnit.NAME, "jpabridge", "127.0.0.1");
        settings.setLocal(false);
        AbstractBridgeOperation nowhere = new AbstractBridgeOperation(settings);
        // With no server the client returns defaults instead of throwing: 0L for a count and false
        // for a write.
        assertEquals(0L, nowhere.read(new CountTableRecordOperation<>(ShopItem.class)));
        assertFalse(nowhere.write(new DefaultSaveDataOperation<>(new ShopItem("Lost", "none", 1L))));
    }
}
