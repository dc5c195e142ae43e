/*
 * Drives the JPA data-operation layer through a DataOperationExecutor, the way a caller does,
 * against the test persistence unit. Each test gets an executor from TestUnit and saves ShopItem
 * rows under a category string of its own. Because all tests write to the same table, each one
 * reads back only its own category to check what happened. The tests cover unit setup, saves with
 * their cloud-sync records, updates and deletes, batched and cycle-scoped transactions with their
 * failures, generic reads, JPQL helpers, the bridge cache, sync flags, an SMS record and
 * UpperCaseString equality. Table-wide counts are compared with one another, never with fixed
 * numbers.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.operations.DataOperationExecutor;
import com.daldevex.data.operations.QueryINParamBuilder;
import com.daldevex.data.operations.bridge.DataQuery;
import com.daldevex.data.operations.bridge.cache.BridgeCache;
import com.daldevex.data.operations.cloud.CloudEntitySyncInfo;
import com.daldevex.data.operations.cloud.CloudEntitySyncOperations;
import com.daldevex.data.operations.cloud.SelectDataIdsForEntityForPeriodOperation;
import com.daldevex.data.operations.core.DataTransactionManager;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;
import com.daldevex.data.operations.core.TransactionExecutor;
import com.daldevex.data.operations.core.id.RecordIDGeneratingOperation;
import com.daldevex.data.operations.data.AbstractReadListOperation;
import com.daldevex.data.operations.data.AbstractWriteDataOperation;
import com.daldevex.data.operations.data.CachingSummingDataOperation;
import com.daldevex.data.operations.data.CountTableRecordOperation;
import com.daldevex.data.operations.data.CountingDoubleDataOperation;
import com.daldevex.data.operations.data.DefaultCheckDataAvailableByIdOperation;
import com.daldevex.data.operations.data.DefaultCountByMemberDataOperation;
import com.daldevex.data.operations.data.DefaultDeleteByMemberDataOperation;
import com.daldevex.data.operations.data.DefaultIsRecordViaIDUsedOperation;
import com.daldevex.data.operations.data.DefaultListByMemberDataOperation;
import com.daldevex.data.operations.data.DefaultListDataIdsOperation;
import com.daldevex.data.operations.data.DefaultListObjectUpdatedOnDateOperation;
import com.daldevex.data.operations.data.DefaultLoadByMemberDataOperation;
import com.daldevex.data.operations.data.DefaultPropertyUpdateOperation;
import com.daldevex.data.operations.data.DefaultPropertyWriteUpdateOperation;
import com.daldevex.data.operations.data.DefaultSaveDataOperation;
import com.daldevex.data.operations.data.DefaultSaveListDataOperation;
import com.daldevex.data.operations.data.DefaultUnsafeDeleteDataOperation;
import com.daldevex.data.operations.data.DeleteDataByTableRowIndexOperation;
import com.daldevex.data.operations.data.LoadDataByTableRowIndexOperation;
import com.daldevex.data.operations.data.ReadingDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;
import com.daldevex.data.operations.utils.UpperCaseString;
import com.daldevex.sms.MobileMessageBox;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import javax.persistence.EntityManager;
import org.junit.jupiter.api.Test;

/** The JPA operations framework on H2, run through the executor as a caller does. */
@SuppressWarnings({"unchecked", "rawtypes"})
class DataOperationsTest {

    // Matches exactly on the category member, so a test sees only the rows it saved under its own
    // category.
    private static List<ShopItem> itemsIn(DataOperationExecutor ex, String category) {
        return ex.readList(new DefaultListByMemberDataOperation(ShopItem.class, "category", category));
    }

    // Fails the test at once if the save reports failure, and returns the same instance it was
    // given; callers read the id from it afterwards, so the save is expected to set that id on the
    // object.
    private static ShopItem save(DataOperationExecutor ex, String name, String category, long price) {
        ShopItem item = new ShopItem(name, category, price);
        assertTrue(ex.write(new DefaultSaveDataOperation<>(item)));
        return item;
    }

    @Test
    void configuresAUnitAndHandsOutEntityManagers() throws Exception {
        // Called only so the unit is configured before the manager is asked about it.
        TestUnit.executor();
        assertTrue(MultiplePersistenceUnitManager.get().isConfigured(TestUnit.NAME));
        assertEquals(TestUnit.NAME, MultiplePersistenceUnitManager.get().getDefaulUnit());
        // open is expected to hand back a manager whose transaction has already begun;
        // completeBusiness on the same unit then closes that very instance.
        EntityManager em = MultiplePersistenceUnitManager.get().open(TestUnit.NAME);
        assertTrue(em.isOpen());
        assertTrue(em.getTransaction().isActive());
        MultiplePersistenceUnitManager.get().completeBusiness(TestUnit.NAME);
        assertFalse(em.isOpen());
    }

    @Test
    void savesEntitiesWithTheirSyncRecords() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        ShopItem item = save(ex, "Blue pen", "save", 150L);
        assertNotNull(item.getId());
        // A freshly saved item starts flagged as not yet synced online.
        assertEquals(Boolean.FALSE, item.getSynchedOnline());
        // The save also wrote a sync record keyed by the entity's id and its simple class name;
        // this loads it back.
        CloudEntitySyncInfo sync = (CloudEntitySyncInfo) ex.read(new CloudEntitySyncOperations.LoadSynched<>(ShopItem.class, item.getId()));
        assertEquals(item.getId(), sync.getDomainClassId());
        assertEquals("ShopItem", sync.getDomainClassName());

        // Three more rows in the same category, which makes four together with the Blue pen.
        List<ShopItem> list = List.of(new ShopItem("Red pen", "save", 100L), new ShopItem("Ruler", "save", 80L), new ShopItem("Eraser", "save", 30L));
        assertTrue(ex.write(new DefaultSaveListDataOperation<>(list)));
        assertEquals(4, itemsIn(ex, "save").size());
        for (ShopItem saved : list) {
            // Every item saved as a list also needs its sync record; the item name is the failure
            // message.
            assertTrue((Boolean) ex.read(new CloudEntitySyncOperations.SyncObjectCreated<>(ShopItem.class, saved.getId())), saved.getName());
        }
    }

    @Test
    void updatesAndDeletesByIdAndMember() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        ShopItem a = save(ex, "Stapler", "upd", 500L);
        ShopItem b = save(ex, "Clip", "upd", 20L);
        ShopItem c = save(ex, "Tape", "upd", 60L);
        // Goes under a separate category so the delete by member further down has a row to remove
        // without touching "upd".
        save(ex, "Glue", "upd-gone", 70L);

        // This property update runs as a read and returns the number of rows changed, which is 1
        // for a single id.
        assertEquals(1, (Integer) ex.read(new DefaultPropertyUpdateOperation(ShopItem.class, a.getId(), "price", 550L)));
        // The write form of the same update reports only success or failure.
        assertTrue(ex.write(new DefaultPropertyWriteUpdateOperation(ShopItem.class, b.getId(), "name", "Paper clip")));
        ShopItem loaded = (ShopItem) ex.read(new DefaultLoadByMemberDataOperation(ShopItem.class, "id", a.getId()));
        assertEquals(550L, loaded.getPrice());
        assertEquals("Paper clip", ((ShopItem) ex.read(new DefaultLoadByMemberDataOperation(ShopItem.class, "id", b.getId()))).getName());

        // Three delete styles follow: by id alone, by id with row index 0, and by a member value.
        assertTrue(ex.write(new DefaultUnsafeDeleteDataOperation<>(c.getId(), ShopItem.class)));
        assertTrue(ex.write(new DeleteDataByTableRowIndexOperation<>(b.getId(), ShopItem.class, 0)));
        assertTrue(ex.write(new DefaultDeleteByMemberDataOperation("ShopItem", "category", "upd-gone")));
        // A delete by member that matches no rows reports false; the batch tests rely on this to
        // make one step fail on purpose.
        assertFalse(ex.write(new DefaultDeleteByMemberDataOperation("ShopItem", "category", "no-such")));
        // Tape (c) and Paper clip (b) are gone, so only the Stapler is left in "upd".
        assertEquals(List.of("Stapler"), names(itemsIn(ex, "upd")));
        assertTrue(itemsIn(ex, "upd-gone").isEmpty());
    }

    // Keeps the query's order, unlike the sorting helper in SearchTest, so the list assertions
    // here depend on the order rows come back.
    private static List<String> names(List<ShopItem> items) {
        List<String> names = new ArrayList<>();
        for (ShopItem i : items) {
            names.add(i.getName());
        }
        return names;
    }

    @Test
    void runsSeveralWritesInOneTransaction() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        List<WritingDataOperation> ops = List.of(new DefaultSaveDataOperation<>(new ShopItem("A", "batch", 1L)),
                new DefaultSaveDataOperation<>(new ShopItem("B", "batch", 2L)));
        // writeAll runs the listed operations together and returns true only when all of them
        // succeed.
        assertTrue(ex.writeAll(ops));
        assertEquals(2, itemsIn(ex, "batch").size());

        // BatchWriter chains operations with cascadeBatch and runs them when operate is called,
        // without going through the executor.
        assertTrue(new AbstractWriteDataOperation.BatchWriter()
                .cascadeBatch(new DefaultSaveDataOperation<>(new ShopItem("C", "batch2", 3L)))
                .cascadeBatch(new DefaultSaveDataOperation<>(new ShopItem("D", "batch2", 4L))).operate());
        assertEquals(2, itemsIn(ex, "batch2").size());

        // a failing write in the batch takes the earlier one with it
        assertFalse(new AbstractWriteDataOperation.BatchWriter()
                .cascadeBatch(new DefaultSaveDataOperation<>(new ShopItem("E", "batch3", 5L)))
                .cascadeBatch(new DefaultDeleteByMemberDataOperation("ShopItem", "category", "no-such")).operate());
        // E must not be stored, because the failing delete rolled back the whole batch.
        assertTrue(itemsIn(ex, "batch3").isEmpty());

        // Any object can serve as the cycle key; TransactionExecutor ties an entity manager to it
        // until end is called with the same key and unit.
        Object cycle = new Object();
        EntityManager em = TransactionExecutor.get(cycle, TestUnit.NAME);
        DataTransactionManager<Object> manager = new DataTransactionManager<>(em);
        // writeExt writes through the cycle's manager, and the two saves become visible only after
        // end.
        manager.writeExt(em, new DefaultSaveDataOperation<>(new ShopItem("F", "cycle", 6L)));
        manager.writeExt(em, new DefaultSaveDataOperation<>(new ShopItem("G", "cycle", 7L)));
        // getOne with the same key returns the manager that get handed out, so the key is what
        // binds the two.
        assertSame(em, TransactionExecutor.getOne(cycle));
        TransactionExecutor.end(cycle, TestUnit.NAME);
        // F and G are both read back only after end has committed the cycle.
        assertEquals(2, itemsIn(ex, "cycle").size());
        // a cycle whose commit fails says so, and the thread writes on
        Object failing = new Object();
        EntityManager fem = TransactionExecutor.get(failing, TestUnit.NAME);
        DataTransactionManager<Object> failingManager = new DataTransactionManager<>(fem);
        failingManager.writeExt(fem, new DefaultSaveDataOperation<>(new ShopItem("Lost", "cycle-failed", 7L)));
        // The 300-character name does not fit its column, so this write throws.
        assertThrows(RuntimeException.class, () -> failingManager.writeExt(fem, new DefaultSaveDataOperation<>(new ShopItem("x".repeat(300), "cycle-failed", 8L))));
        // end then throws as well, and "Lost", written earlier in the same cycle, is not kept, as
        // the listing below shows.
        assertThrows(RuntimeException.class, () -> TransactionExecutor.end(failing, TestUnit.NAME));
        // A later plain save on this thread must still go through, so the failed cycle leaves no
        // transaction behind.
        save(ex, "After cycle", "cycle-failed", 9L);
        assertEquals(List.of("After cycle"), itemsIn(ex, "cycle-failed").stream().map(ShopItem::getName).collect(Collectors.toList()));
    }

    @Test
    void failedWritesAreReportedAndTheThreadWritesOn() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        // A save followed by a delete that matches nothing; writeAll must report false.
        assertFalse(ex.writeAll(List.of(new DefaultSaveDataOperation<>(new ShopItem("H", "partial", 8L)),
                new DefaultDeleteByMemberDataOperation("ShopItem", "category", "no-such"))));
        // a name longer than its column fails when the batch is flushed
        assertFalse(TestUnit.executor().writeAll(List.of(new DefaultSaveDataOperation<>(new ShopItem("x".repeat(300), "too-long", 9L)))));
        // Uses a fresh executor after two failed batches; exactly one row in "after-failure" shows
        // that this thread's writes still commit.
        save(TestUnit.executor(), "After", "after-failure", 10L);
        assertEquals(1, itemsIn(ex, "after-failure").size());
    }

    @Test
    void operationsRunOnANamedUnitFinishTheirWork() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        // operate(unit) runs the operation by itself on the named unit, outside the executor, and
        // returns the success flag of the save.
        assertTrue(new DefaultSaveDataOperation<>(new ShopItem("Unit one", "named-unit", 1L)).operate(TestUnit.NAME));
        // operate on a read returns Object, so the result is cast to a raw List.
        assertEquals(1, ((List) new DefaultListByMemberDataOperation(ShopItem.class, "category", "named-unit").operate(TestUnit.NAME)).size());
        // committed, so another thread sees it, and this thread's next write goes through
        assertEquals(1, CompletableFuture.supplyAsync(() -> itemsIn(ex, "named-unit").size()).get());
        // The executor's own save on the same thread must work afterwards.
        save(ex, "Unit two", "named-unit", 2L);
        assertEquals(2, itemsIn(ex, "named-unit").size());
    }

    @Test
    void genericReads() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        ShopItem x = save(ex, "Kettle", "reads", 900L);
        save(ex, "Cup", "reads", 90L);
        // -1 is used as an id that no saved row has.
        assertTrue((Boolean) ex.read(new DefaultCheckDataAvailableByIdOperation<>(ShopItem.class, x.getId())));
        assertFalse((Boolean) ex.read(new DefaultCheckDataAvailableByIdOperation<>(ShopItem.class, -1L)));
        // Kettle and Cup give a Long count of 2 for the category.
        assertEquals(2L, ex.read(new DefaultCountByMemberDataOperation(ShopItem.class, "category", "reads")));
        // The check looks up a row by the value of the given member, here "name", so "Kettle" is
        // found and "Teapot" is not.
        assertTrue((Boolean) ex.read(new DefaultIsRecordViaIDUsedOperation<>(ShopItem.class, "name", "Kettle")));
        assertFalse((Boolean) ex.read(new DefaultIsRecordViaIDUsedOperation<>(ShopItem.class, "name", "Teapot")));
        // Covers every ShopItem, including rows from other tests, so only membership and agreement
        // with the table count are checked.
        List<Long> ids = ex.readList(new DefaultListDataIdsOperation(ShopItem.class));
        assertTrue(ids.contains(x.getId()));
        long count = (Long) ex.read(new CountTableRecordOperation<>(ShopItem.class));
        assertEquals(ids.size(), count);
        // When ordered on "id" with false, row 0 comes back as the row with the largest id, as the
        // next line asserts.
        ShopItem first = (ShopItem) ex.read(new LoadDataByTableRowIndexOperation<>(0, ShopItem.class, "id", false));
        assertEquals(ids.stream().max(Long::compare).get(), first.getId());
        // Today's date finds x; the epoch date, new Date(0L), finds nothing.
        List<Long> today = ex.readList(new DefaultListObjectUpdatedOnDateOperation<>(ShopItem.class, new Date()));
        assertTrue(today.contains(x.getId()));
        List<Long> none = ex.readList(new DefaultListObjectUpdatedOnDateOperation<>(ShopItem.class, new Date(0L)));
        assertTrue(none.isEmpty());
        // A window of 60000 ms (one minute) on either side of now on lastUpdatedTime must include
        // x, which was saved a moment earlier.
        List<Long> period = ex.readList(new SelectDataIdsForEntityForPeriodOperation<>("lastUpdatedTime", ShopItem.class,
                new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + 60000)));
        assertTrue(period.contains(x.getId()));
    }

    @Test
    void wholeSumsPastTheIntRangeKeepTheirValue() throws Exception {
        // The stub returns 3.0e9, larger than Integer.MAX_VALUE (2147483647), so performBusiness
        // has to pass a value outside the int range through unchanged; null is enough for the
        // manager because the stub never uses it.
        CountingDoubleDataOperation sum = new CountingDoubleDataOperation() {
            @Override
            public Double updateOperations(EntityManager em) {
                return 3.0e9;
            }
        };
        assertEquals(3.0e9, sum.performBusiness(null));
    }

    @Test
    void jpqlHelpersBindParametersAndInLists() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        ShopItem a = save(ex, "Fork", "query", 10L);
        ShopItem b = save(ex, "Knife", "query", 20L);
        save(ex, "Spoon", "query", 30L);
        // DataQuery.get wraps the executor for ad hoc JPQL; parameters are passed as alternating
        // name and value pairs.
        DataQuery q = DataQuery.get(ex);
        ShopItem one = q.queryOne("SELECT s FROM ShopItem s WHERE s.name = :n", "n", "Knife");
        assertEquals(b.getId(), one.getId());
        // price < 25 keeps Fork (10) and Knife (20) and drops Spoon (30), ordered by price.
        List<ShopItem> cheap = q.queryListFull("SELECT s FROM ShopItem s WHERE s.category = :c AND s.price < :p ORDER BY s.price", "c", "query", "p", 25L);
        assertEquals(List.of("Fork", "Knife"), names(cheap));
        // queryTopOne returns null, not an exception, when no row matches.
        assertNull(q.queryTopOne("SELECT s FROM ShopItem s WHERE s.name = :n", "n", "Ladle"));

        // The same builder instance must supply both the placeholder text for the IN clause and
        // the bindings, and adjustQuery can bind only after the query built from that text exists.
        QueryINParamBuilder in = new QueryINParamBuilder(List.of(a.getId(), b.getId()));
        List<ShopItem> picked = (List<ShopItem>) ex.readList(new AbstractReadListOperation<ShopItem>() {
            @Override
            public List<ShopItem> performBusiness(EntityManager em) throws Exception {
                javax.persistence.Query query = getQuery(em, "SELECT s FROM ShopItem s WHERE s.id IN (" + in.getQueryKeysBuilder() + ") ORDER BY s.id");
                in.adjustQuery(query);
                return query.getResultList();
            }
        });
        assertEquals(List.of("Fork", "Knife"), names(picked));

        // thousands of values each keep their own parameter
        List<Integer> many = new ArrayList<>();
        for (int i = 0; i < 5000; i++) {
            many.add(i);
        }
        // 5000 distinct values must give 5000 distinct mapped values; any value that was reused or
        // dropped would make the set smaller.
        assertEquals(5000, new HashSet<>(new QueryINParamBuilder(many).getParamsMapping().values()).size());
    }

    @Test
    void nextRecordCodeCountsTheTable() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        // The count is read first so the code generated next can be checked against it.
        long count = (Long) ex.read(new CountTableRecordOperation<>(MobileMessageBox.class));
        // Length 8 with the prefix "PR" leaves six characters, and these must parse to the current
        // row count; with 3 rows, for example, they parse to 3.
        String code = (String) ex.read(new RecordIDGeneratingOperation<>(MobileMessageBox.class, 8, "PR"));
        assertEquals(8, code.length());
        assertTrue(code.startsWith("PR"));
        assertEquals(count, Long.parseLong(code.substring(2)));
    }

    /** Counts the shop items; cached by the bridge. */
    static final class CachedCount extends CachingSummingDataOperation {
        /**
         * Returns the number of ShopItem rows, whatever their category.
         */
        @Override
        public Long performBusiness(EntityManager em) throws Exception {
            return (Long) getQuery(em, "SELECT COUNT(s.id) FROM ShopItem s").getSingleResult();
        }

        /**
         * A one-second lifetime lets the test wait just over a second and see the entry expire.
         */
        @Override
        public int maxCacheAgeInSeconds() {
            return 1;
        }
    }

    @Test
    void cacheableReadIsServedFromTheCacheUntilItExpires() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        // A new cache is set on the executor, so its set holds only this test's entry.
        BridgeCache cache = new BridgeCache();
        ex.setbCache(cache);
        Long first = (Long) ex.read(new CachedCount());
        save(ex, "Cached", "cache", 1L);
        // The second read still equals the first even though a row was added, so the value came
        // from the cache.
        assertEquals(first, ex.read(new CachedCount()));
        assertEquals(1, cache.getCacheSet().size());
        // 1100 ms is longer than the one-second maximum age, so expireAges drops the entry.
        Thread.sleep(1100);
        cache.expireAges();
        assertTrue(cache.getCacheSet().isEmpty());
        // With the entry gone the query runs again and counts the new row: first + 1.
        assertEquals(first + 1, ex.read(new CachedCount()));
    }

    @Test
    void cloudSyncBookkeeping() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        ShopItem item = save(ex, "Synced", "sync", 5L);
        // A fresh save already has a sync record (SyncObjectCreated is true), but that record is
        // not yet marked as synced.
        assertFalse((Boolean) ex.read(new CloudEntitySyncOperations.HasBeenSynched<>(ShopItem.class, item.getId())));
        assertTrue((Boolean) ex.read(new CloudEntitySyncOperations.SyncObjectCreated<>(ShopItem.class, item.getId())));
        List<Long> unsynched = ex.readList(new CloudEntitySyncOperations.SelectUnsynchedObjectsIds<>(ShopItem.class));
        assertTrue(unsynched.contains(item.getId()));
        // SyncTrue marks the item synced, which takes it out of the unsynced listing; SyncFalse
        // then clears the mark again.
        assertTrue(ex.write(new CloudEntitySyncOperations.SyncTrue<>(ShopItem.class, item.getId())));
        assertTrue((Boolean) ex.read(new CloudEntitySyncOperations.HasBeenSynched<>(ShopItem.class, item.getId())));
        assertFalse(((List<Long>) ex.readList(new CloudEntitySyncOperations.SelectUnSychedItems())).contains(item.getId()));
        assertTrue(ex.write(new CloudEntitySyncOperations.SyncFalse<>(ShopItem.class, item.getId())));
        assertFalse((Boolean) ex.read(new CloudEntitySyncOperations.HasBeenSynched<>(ShopItem.class, item.getId())));
    }

    @Test
    void smsRecordPersistsWithItsUnits() throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        MobileMessageBox box = new MobileMessageBox();
        box.setDestMobile("08031234567");
        // A 200-character message; once loaded back, the record is expected to hold a msgFactor of
        // 2.
        box.setShortMessage("x".repeat(200));
        assertTrue(ex.write(new DefaultSaveDataOperation<>(box)));
        MobileMessageBox loaded = (MobileMessageBox) ex.read(new DefaultLoadByMemberDataOperation(MobileMessageBox.class, "id", box.getId()));
        assertEquals("08031234567", loaded.getDestMobile());
        // The unique code set on the saved object must equal the one read back, so it is stored
        // with the record.
        assertEquals(box.getMessageUniqueCode(), loaded.getMessageUniqueCode());
        assertEquals(2, loaded.getMsgFactor());
    }

    @Test
    void upperCaseStringsThatAreEqualHashAlike() {
        // Surrounding spaces and letter case are ignored by equals, and hashCode must agree so
        // that a HashSet keeps one entry.
        UpperCaseString a = new UpperCaseString(" Lagos ");
        UpperCaseString b = new UpperCaseString("LAGOS");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(1, new HashSet<>(List.of(a, b)).size());
        // A {Space} marker inside the text is expected to compare as if absent, and the marker
        // itself matches in any case.
        assertEquals(1, new HashSet<>(List.of(b, new UpperCaseString("La{Space}gos"))).size());
        assertEquals(1, new HashSet<>(List.of(new UpperCaseString("{Space}kano"), new UpperCaseString("{SPACE}KANO"))).size());
    }
}
