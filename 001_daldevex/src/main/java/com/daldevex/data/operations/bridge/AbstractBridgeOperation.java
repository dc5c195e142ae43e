/*
 * Runs data operations either in this process through JPA entity managers or remotely by posting
 * them to an HTTP bridge service, with an optional response cache in front of reads and searches.
 * Every operation is turned into bytes by Java serialization and then hex-encoded, and that hex
 * string serves both as the request body for the remote service and as the cache key. Reads and
 * searches go through cachingBridge, writes through writeToBridge and indexing through
 * indexToBridge, and BridgeSettings.isLocal decides between local execution and the remote call.
 * Successful writes, and reads that return a value, expire the cache entries of the operation's
 * related operations. The instance-wide batchMode flag makes local writes put off their commit and
 * the release of the persistence unit until completeBatch or closeBatch.
 */
package com.daldevex.data.operations.bridge;

import com.daldevex.data.operations.BridgeOperation;
import com.daldevex.data.operations.Global;
import com.daldevex.data.operations.Operation;
import com.daldevex.data.operations.bridge.cache.BridgeCache;
import com.daldevex.data.operations.core.DummyCountOperation;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;
import com.daldevex.data.operations.data.AbstractWriteDataOperation;
import com.daldevex.data.operations.data.DefaultListDataOperation;
import com.daldevex.data.operations.data.ReadingDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;
import com.daldevex.data.operations.search.AbstractIndexDataOperation;
import com.daldevex.data.operations.search.SearchOperation;
import com.daldevex.data.operations.search.basic.SearchDataOperation;
import com.daldevex.data.utils.auto.AutoContacts;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.Search;

/**
 * T is the result type of read and search; readFromBridge and executeRead declare their own T that
 * hides it.
 */
public class AbstractBridgeOperation<T> implements BridgeOperation<T> {

    /**
     * Decides local or remote execution and supplies the unit name and the remote URL.
     */
    private BridgeSettings bSettings;
    /**
     * Optional: while null, no cache lookup, cache storing or expiry happens anywhere.
     */
    private BridgeCache bCache;
    /**
     * Read only by executeWrite; writeAll sets it, and completeBatch or closeBatch clear it.
     */
    private boolean batchMode;

    /**
     * The order differs from BridgeSettings: the context name becomes the service path and
     * pUnitName becomes the unit. For example, (8099, "jpabridge", "jobex") gives unit jobex
     * served at path jpabridge. These settings stay local until setLocal(false) is called.
     */
    public AbstractBridgeOperation(Integer servicePublishPort, String serviceContextName, String pUnitName) {
        this.bSettings = new BridgeSettings(servicePublishPort, pUnitName, serviceContextName);
    }

    public AbstractBridgeOperation(BridgeSettings bSettings) {
        this.bSettings = bSettings;
    }

    /**
     * Uses the default unit of MultiplePersistenceUnitManager, with local settings and no port or
     * path.
     */
    public AbstractBridgeOperation() {
        this.bSettings = new BridgeSettings(MultiplePersistenceUnitManager.get().getDefaulUnit());
    }

    public AbstractBridgeOperation(String punit) {
        this(new BridgeSettings(punit));
    }

    public List<BridgeSettings> getbSettingsList() {
        return null;
    }

    public BridgeCache getbCache() {
        return bCache;
    }

    public void setbCache(BridgeCache bCache) {
        this.bCache = bCache;
    }

    public BridgeSettings getbSettings() {
        return bSettings;
    }

    public void setbSettings(BridgeSettings bSettings) {
        this.bSettings = bSettings;
    }

    public void setbSettingsList(List<BridgeSettings> bSettingsList) {
    }

    public static void main(String[] args) {

        BridgeSettings bs = new BridgeSettings(new Integer(8099), "jobex", "jpabridge");
        bs.setLocal(false);
        bs.setHostname("localhost");
        AbstractBridgeOperation testBridge = new AbstractBridgeOperation(bs);

        testBridge.setbCache(new BridgeCache());

        DefaultListDataOperation ddd = new DefaultListDataOperation("MessageEvent");

        SearchDataOperation search = new SearchDataOperation("sample", AutoContacts.class);
        List it = (List) testBridge.readFromBridge(search);
        System.out.println(it);

    }

    /**
     * Runs 101 counts (i from 0 to 100) and then one more. The settings are local and no cache is
     * set, so every call executes against the database. Dividing by 1000 cuts the elapsed
     * milliseconds down to whole seconds.
     */
    public static void maing(String[] args) {

        AbstractBridgeOperation testBridge = new AbstractBridgeOperation(new Integer(8099), "jpabridge", "jobex");

        DummyCountOperation dummp = new DummyCountOperation("JobexUser");
        Long startTime = System.currentTimeMillis();
        for (int i = 0; i <= 100; i++) {
            System.out.println((Object) testBridge.readFromBridge(dummp));
        }

        DummyCountOperation dummp1 = new DummyCountOperation("JobCategory");
        System.out.println((Object) testBridge.readFromBridge(dummp1));
        Long endTime = System.currentTimeMillis();
        System.out.println("Total Time: " + (endTime - startTime) / 1000 + " Seconds");

    }

    /**
     * Round-trips an operation through convertToString and getObjectFromString.
     */
    public static void mainh(String[] args) throws Exception {

        AbstractBridgeOperation testBridge = new AbstractBridgeOperation(new Integer(8099), "jpabridge", "jobex");


        DummyCountOperation dummp1 = new DummyCountOperation("JobCategory");
        String str = convertToString(dummp1);
        System.out.println(str);
        System.out.println(str.length());

        Operation ops = (Operation) testBridge.getObjectFromString(str);

    }

    /**
     * Produces two lowercase hex digits per byte, so the result is always twice the input length;
     * null input gives "".
     */
    public static String encodeBinToHex(byte[] data) {

        if (data == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        String dataHex = "";

        for (byte b : data) {


            if (b >= 0) {
                dataHex = Integer.toHexString(b);
            }
            // For a negative byte, toHexString sign-extends it to eight digits; for example -128
            // gives "ffffff80", and substring(6) keeps "80".
            if (b < 0) {
                dataHex = Integer.toHexString(b).substring(6);
            }

            // Pads small values, so 10 becomes "0a" rather than "a".
            if (dataHex.length() == 1) {
                builder.append(0).append(dataHex);
            } else {
                builder.append(dataHex);
            }
        }

        return builder.toString();

    }

    /**
     * Reverses encodeBinToHex. An odd-length input returns an empty array.
     */
    public static byte[] decodeHexToBin(String hexData) {

        if (hexData.length() % 2 != 0) {
            return new byte[0];
        }

        byte[] hexArray = new byte[hexData.length() / 2];
        char[] line = new char[2];
        int shift = 0;
        // The loop runs one step past the last character so that the final pair is parsed. For
        // "0aff": at i=2 "0a" is stored as 10, at i=4 "ff" is stored as (byte)255 = -1, and the
        // method returns before charAt(4) is reached.
        for (int i = 0; i <= hexData.length(); i++) {

            if (i > 0 && i % 2 == 0) {
                byte b = (byte) Integer.parseInt(String.valueOf(line), 16);
                hexArray[shift] = b;
                line = new char[2];
                shift++;
                if (i == hexData.length()) {
                    return hexArray;
                }
            }
            line[i % 2] = hexData.charAt(i);

        }

        return hexArray;


    }

    /**
     * Serializes the operation and hex-encodes the bytes. On any failure it logs and returns "",
     * so equal operations give equal strings, which the cache relies on for lookup and expiry.
     */
    public static String convertToString(Operation ops) {

        ObjectOutputStream out = null;
        ByteArrayOutputStream outStream = null;

        try {
            outStream = new ByteArrayOutputStream();
            out = new ObjectOutputStream(outStream);

            out.writeObject(ops);
            byte[] object = outStream.toByteArray();
            String objectDataStr = AbstractBridgeOperation.encodeBinToHex(object);

            return objectDataStr;

        } catch (Exception exception) {
            Global.log(ops, exception);

        } finally {
            try {
                out.close();
                outStream.close();
            } catch (IOException e) {
            }
        }

        return "";
    }


    /**
     * Same encoding as convertToString, but for any value; cachingBridge uses it to store a
     * response in the form that getObjectFromString reads back.
     */
    private String convertObjectToString(Object ops) {

        ObjectOutputStream out = null;
        ByteArrayOutputStream outStream = null;

        try {
            outStream = new ByteArrayOutputStream();
            out = new ObjectOutputStream(outStream);

            out.writeObject(ops);
            byte[] object = outStream.toByteArray();
            String objectDataStr = AbstractBridgeOperation.encodeBinToHex(object);

            return objectDataStr;

        } catch (Exception exception) {
            Global.log(ops, exception);

        } finally {
            try {
                out.close();
                outStream.close();
            } catch (IOException e) {
            }
        }

        return "";
    }

    /**
     * Decodes hex to bytes and deserializes them. The cast to T is unchecked, so a wrong type only
     * shows up where the caller uses the result.
     */
    private T getObjectFromString(String objDump) throws Exception {

        try {
            byte[] bshdecoded = AbstractBridgeOperation.decodeHexToBin(objDump);

            ByteArrayInputStream bin = new ByteArrayInputStream(bshdecoded);
            ObjectInputStream objIn = new ObjectInputStream(bin);

            T message = (T) objIn.readObject();

            return message;
        } catch (Exception e) {
            throw e;
        }
    }

    public Boolean write(WritingDataOperation writeOps) {

        return writeToBridge(writeOps);
    }

    /**
     * Empty list: batch mode is switched on and completed at once, and the result is true.
     */
    public Boolean writeAll(List<WritingDataOperation> writeOpsList) {
        this.setBatchMode(true);
        boolean allWritten = true;
        for (WritingDataOperation writingDataOperation : writeOpsList) {
            if (!Boolean.TRUE.equals(this.writeToBridge(writingDataOperation))) {
                allWritten = false;
            }

        }
        // completeBatch is evaluated first, so the batch is always flushed and batch mode cleared,
        // even after a failed write. The result is true only if every write returned TRUE and the
        // flush succeeded.
        return this.completeBatch() && allWritten;
    }

    public Boolean index(AbstractIndexDataOperation writeOps) {

        return indexToBridge(writeOps);
    }

    public Boolean indexToBridge(AbstractIndexDataOperation indexOps) {

        try {

            String indexUrl = "index/?";
            // Serialized before the local or remote choice, so serialization runs for local calls
            // too, even though only the remote call uses the hex.
            String indexOpsMessageHex = convertToString(indexOps);
            String callId = UUID.randomUUID().toString();

            String callResponse;
            Boolean callResponseValue = Boolean.FALSE;

            if (bSettings.isLocal()) {
                callResponseValue = executeIndexing(indexOps);
            } else {
                callResponse = bridgeOperation(indexUrl, indexOpsMessageHex, callId);
                // The remote reply is a hex-serialized Boolean.
                callResponseValue = (Boolean) getObjectFromString(callResponse);
            }
            // A null reply counts as a failure rather than being passed to the caller.
            if (callResponseValue != null) {
                return callResponseValue;
            } else {
                return Boolean.FALSE;
            }

        } catch (Exception exception) {

            // Any failure, in the remote call, in decoding or in execution, ends as FALSE.
            Global.log(indexOps, exception);
            return Boolean.FALSE;

        }
    }


    @Override
    public Boolean writeToBridge(final WritingDataOperation writeOps) {

        try {
            String writeUrl = "write/?";
            Boolean callResponseValue = Boolean.FALSE;

            // Local writes depend on batchMode through executeWrite; remote writes ignore it.
            if (bSettings.isLocal()) {
                callResponseValue = executeWrite(writeOps);
            } else {

                String callId = UUID.randomUUID().toString();
                String writeOpsMessageHex = convertToString(writeOps);
                String callResponse = bridgeOperation(writeUrl, writeOpsMessageHex, callId);

                callResponseValue = (Boolean) getObjectFromString(callResponse);
            }

            if (callResponseValue == null) {
                return Boolean.FALSE;
            }

            // Expiry runs on a new thread, so the caller gets its result without waiting for the
            // cache, and a read straight afterwards may still hit stale entries.
            if (callResponseValue) {
                Runnable exp = new Runnable() {
                    @Override
                    public void run() {
                        expireCachedOperation(writeOps.relatedOperations());
                    }
                };

                (new Thread(exp)).start();
            }

            return callResponseValue;

        } catch (Exception exception) {

            exception.printStackTrace();

            return Boolean.FALSE;

        }

    }

    /**
     * Each related operation is serialized in the same way as a cache key, so an entry is dropped
     * only when its stored request hex matches exactly.
     */
    private void expireCachedOperation(Operation[] toExpireOps) {

        if (toExpireOps == null || bCache == null) {
            return;
        }

        for (Operation operation : toExpireOps) {

            String toExpireOpsMessageHex = convertToString(operation);
            bCache.expireCachedOperationIfAny(toExpireOpsMessageHex);
        }
    }


    /**
     * SearchOperations take the search path (search/? remotely, executeSearch locally); all other
     * reads take read/?.
     */
    public T read(ReadingDataOperation<T> readOps) {

        if (readOps instanceof SearchOperation) {
            return searchFromBridge((SearchOperation<T>) readOps);
        }

        return readFromBridge(readOps);

    }


    public List<T> readList(ReadingDataOperation<List<T>> readOps) {

        // The unchecked cast trusts the operation to return a List.
        return (List<T>) readFromBridge(readOps);

    }

    public T search(SearchOperation<T> searchOps) {

        return searchFromBridge(searchOps);

    }


    /**
     * Synchronized on the instance, like readFromBridge, so searches and reads on one bridge run
     * one at a time.
     */
    public synchronized T searchFromBridge(SearchOperation<T> searchOps) {

        return cachingBridge("search/?", searchOps);

    }

    private synchronized String checkCachedResponse(String writeOpsMessageHex, long maxAge) {
        // Returns null on a miss; cachingBridge treats any non-null value as a hit to deserialize.
        String cacheResponse = bCache.getFromCache(writeOpsMessageHex, maxAge);
        return cacheResponse;
    }

    private synchronized void cacheResponse(String writeOpsMessageHex, String opsName, String callResponse, long maxCacheAge, String callId) {
        bCache.cacheOperation(writeOpsMessageHex, opsName, callResponse, maxCacheAge, callId);
    }

    // Sends the message, call time, unit name and call id as lines and reads back a single-line reply.
    private String crossBridge(URL opsServerUrl, String pUnitName, String writeOpsMessageHex, String callId) throws Exception {

        // Taken just before connecting and sent as decimal milliseconds.
        long dateCallValue = System.currentTimeMillis();

        URLConnection connection = opsServerUrl.openConnection();

        connection.setDoOutput(true);
        OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
        out.write(writeOpsMessageHex);
        out.write("\n");
        out.write(String.valueOf(dateCallValue));
        out.write("\n");
        out.write(pUnitName);
        out.write("\n");
        out.write(callId);
        out.write("\n");
        // Closing the writer ends the request body before the reply is requested.
        out.close();
        BufferedReader readIn = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        // Only the first reply line is read; it is expected to be one hex string for
        // getObjectFromString, and is null when the reply is empty.
        String callResponse = readIn.readLine();

        return callResponse;
    }


    private String bridgeOperation(String opsUrl, String writeOpsMessageHex, String callId) throws Exception {
        String callResponse = "";

        String pUnitName = bSettings.getUnitName();
        String serviceUrl = bSettings.toPath();


        URL opsServerUrl = new URL(serviceUrl.concat(opsUrl));
        callResponse = crossBridge(opsServerUrl, pUnitName, writeOpsMessageHex, callId);

        return callResponse;
    }

    /**
     * Each execute method that opens a manager here pairs it with completeBusiness on the same
     * unit in its finally block.
     */
    private EntityManager createEntityManager(String pUnitName) {

        EntityManager et = MultiplePersistenceUnitManager.get().open(pUnitName);
        return et;

    }

    /**
     * Runs the indexing operation against a full-text wrapper of the unit's manager and commits if
     * it touched the database. Errors are logged and reported as FALSE, never thrown.
     */
    private Boolean executeIndexing(WritingDataOperation business) throws Exception {

        boolean databaseAccessing = false;
        EntityManager entityManager = null;
        try {

            databaseAccessing = business.isDatabase();

            if (databaseAccessing) {
                entityManager = createEntityManager(bSettings.getUnitName());
            }


            FullTextEntityManager fullTextEntityManager =
                    org.hibernate.search.jpa.Search.getFullTextEntityManager(entityManager);

            business.performBusiness(fullTextEntityManager);

            if (databaseAccessing) {
                entityManager.getTransaction().commit(); // at the end of process, commit.
            }

            return Boolean.TRUE;

        } catch (Exception exception) {
            Global.log().error("Error Executing Search: " + business.operationName(), exception);
            return Boolean.FALSE;
        } finally {
            // Rolls back whatever is still active, meaning the commit did not happen, and then
            // releases the unit.
            if (databaseAccessing && entityManager != null) {
                if (entityManager.getTransaction().isActive())
                    entityManager.getTransaction().rollback();
                MultiplePersistenceUnitManager.get().completeBusiness(bSettings.getUnitName());
            }
        }

    }


    /**
     * Needs a database operation: without a manager it throws before running anything. If no
     * transaction is active one is begun, then the search runs through Hibernate Search's
     * full-text manager and is committed.
     */
    private Object executeSearch(Operation ops) throws Exception {


        boolean databaseAccessing = false;
        EntityManager entityManager = null;

        SearchOperation business = null;

        try {

            databaseAccessing = ops.isDatabase();


            if (databaseAccessing) {
                entityManager = createEntityManager(bSettings.getUnitName());
            }

            if (entityManager == null) {
                throw new Exception("No Entity Manager was available for this transaction");
            }


            // as in executeRead: the thread's manager may have been left without a transaction
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
            }

            business = (SearchOperation) ops;
            FullTextEntityManager fullTextEntityManager =
                    org.hibernate.search.jpa.Search.getFullTextEntityManager(entityManager);

            Object response = business.performBusiness(fullTextEntityManager);


            if (databaseAccessing) {
                entityManager.getTransaction().commit(); // at the end of process, commit.
            }

            return response;

        } catch (Exception exception) {
            // On failure the operation's defaultValue becomes the result instead of an exception.
            Global.log().error("Error Executing Search: " + business.operationName(), exception);
            Object message = business.defaultValue();
            return message;

        } finally {
            if (databaseAccessing && entityManager != null) {
                if (entityManager.getTransaction().isActive())
                    entityManager.getTransaction().rollback();
                MultiplePersistenceUnitManager.get().completeBusiness(bSettings.getUnitName());
            }
        }

    }


    /**
     * Casts the operation to ReadingDataOperation, so other operation types fail here.
     * Non-database reads run straight away with a null manager and skip all transaction handling.
     */
    protected <T> T executeRead(Operation<T> ops) throws Exception {


        boolean databaseAccessing = false;
        EntityManager entityManager = null;

        ReadingDataOperation readOps = null;

        try {

            readOps = (ReadingDataOperation) ops;


            databaseAccessing = ops.isDatabase();


            if (databaseAccessing) {
                entityManager = createEntityManager(bSettings.getUnitName());
            } else {
                // an operation that needs no database (a file read) runs without a manager
                return (T) readOps.performBusiness(null);
            }

            if (entityManager == null) {
                throw new Exception("No Entity Manager was available for this transaction");
            }
            // A closed manager is only logged; the read still goes ahead.
            if (!entityManager.isOpen()) {
                Global.log(this, "Entity Manager Has Been Closed: ");
            }
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin(); // turn on transaction
            }


            T response = (T) readOps.performBusiness(entityManager);

            // When the operation asks for a rollback, its changes are undone but the response
            // computed before is still returned.
            if (readOps.isRollback()) {
                System.out.println("Attempting rollback....");
                entityManager.getTransaction().rollback();
                return response;
            }


            if (databaseAccessing) {
                entityManager.getTransaction().commit(); // at the end of process, commit.
            }

            return response;

        } catch (NoResultException noresults) {

            // A query with no result gives the operation's defaultValue instead of an error.
            return (T) readOps.defaultValue();
        } catch (Exception exceptions) {

            // Other errors are rethrown; cachingBridge catches them and returns defaultValue.
            exceptions.printStackTrace();

            throw exceptions;

        } finally {

            // Runs after commit or rollback as well, so any transaction still active here is one
            // that failed, and the unit is always released.
            if (databaseAccessing && entityManager != null) {
                if (entityManager.getTransaction().isActive()) {
                    entityManager.getTransaction().rollback();
                }
                MultiplePersistenceUnitManager.get().completeBusiness(bSettings.getUnitName());
            }
        }

    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }


    /**
     * Runs every operation on the caller's manager and never commits or releases anything, so the
     * transaction belongs to the caller. An empty list does nothing.
     */
    public final void writeBatchToBridge(List<AbstractWriteDataOperation> shareTransactionOps, EntityManager em) throws Exception {


        if (em == null) {
            throw new Exception("No Entity Manager was available for the batch transaction");
        }
        for (AbstractWriteDataOperation abstractWriteDataOperation : shareTransactionOps) {
            abstractWriteDataOperation.performBusiness(em);
        }

    }


    /**
     * Returns FALSE instead of throwing for every failure, including an operation that is not a
     * WritingDataOperation.
     */
    private Boolean executeWrite(Operation message) throws Exception {


        EntityManager entityManager = null;
        boolean databaseAccessing = false;

        try {

            databaseAccessing = message.isDatabase();


            WritingDataOperation writeOps = (WritingDataOperation) message;

            if (databaseAccessing) {
                entityManager = createEntityManager(bSettings.getUnitName());
            } else {
                // an operation that needs no database (a file write) runs without a manager
                writeOps.performBusiness(null);
                return Boolean.TRUE;
            }


            if (entityManager == null) {
                throw new Exception("No Entity Manager was available for this transaction");
            }

            writeOps.performBusiness(entityManager);

            // A rollback request is reported as FALSE, even though performBusiness succeeded.
            if (writeOps.isRollback()) {
                entityManager.getTransaction().rollback();
                return Boolean.FALSE;
            }

            // In batch mode the commit is left to completeBatch or closeBatch.
            if (databaseAccessing && !batchMode) {
                entityManager.getTransaction().commit(); // at the end of process, commit.
            }

            return Boolean.TRUE;

        } catch (Exception exception) {
            exception.printStackTrace();

            return Boolean.FALSE;

        } finally {

            // In batch mode neither rollback nor release happens here, so a failed write in a
            // batch leaves its transaction for the batch's flush to handle.
            if (databaseAccessing && !batchMode && entityManager != null) {
                if (entityManager.getTransaction().isActive()) {
                    entityManager.getTransaction().rollback();
                }

                MultiplePersistenceUnitManager.get().completeBusiness(bSettings.getUnitName());

            }
        }

    }

    /**
     * Like completeBatch, but lets exceptions from the flush propagate and returns nothing.
     */
    public void closeBatch() {
        if (batchMode) {
            MultiplePersistenceUnitManager.get().completeBusinessAndFlush(bSettings.getUnitName());

            this.setBatchMode(false);
        }
    }

    /**
     * Returns false when no batch is open or the flush throws. If the flush throws, batchMode
     * stays true.
     */
    public boolean completeBatch() {
        try {
            if (!batchMode) {
                return false;
            }

            MultiplePersistenceUnitManager.get().completeBusinessAndFlush(bSettings.getUnitName());
            this.setBatchMode(false);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shared by reads and searches: cache lookup first, then local execution or a remote call,
     * then caching of the result and expiry of related entries. Any uncaught failure returns the
     * operation's defaultValue.
     */
    private <T> T cachingBridge(String opsUrl, ReadingDataOperation<T> readOps) {
        try {
            String callId = "";
            String readOpsMessageHex = "";
            // Seconds converted to the milliseconds the cache expects, e.g. 60 gives 60000.
            long maxCacheAge = readOps.maxCacheAgeInSeconds() * 1000;
            String cacheResponse = "";

            if (bCache != null) {
                callId = UUID.randomUUID().toString();
                // Only cacheable operations get a key; for the others readOpsMessageHex stays ""
                // locally and nothing is stored later.
                if (readOps.cacheable()) {
                    try {
                        readOpsMessageHex = AbstractBridgeOperation.convertToString(readOps);
                        // Start will check local cache
                        if (readOps.maxCacheAgeInSeconds() > 0) {
                            // The cache is consulted only when the age is positive. A failed
                            // lookup or a failed decode is logged and falls through to a real
                            // call.
                            synchronized (this) {
                                if ((cacheResponse = checkCachedResponse(readOpsMessageHex, maxCacheAge)) != null) {
                                    T callResponseValue = (T) getObjectFromString(cacheResponse);
                                    return callResponseValue;
                                }
                            }
                        }
                        // End will check local cache

                    } catch (Exception exception) {
                        Global.log(readOps, exception);
                    }
                }
            }


            T callResponseValue = null;

            String callResponse = "";


            if (bSettings.isLocal()) {
                if (readOps instanceof SearchOperation) {
                    callResponseValue = (T) executeSearch(readOps);
                } else {
                    try {
                        callResponseValue = executeRead(readOps);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        System.out.println("Error Query At " + readOps + " " + exception);
                        // A failed local read returns defaultValue at once, and that value is
                        // neither cached nor followed by expiry.
                        return readOps.defaultValue();
                    }
                }
            } else {

                // Re-serialized even when the cache block already built the same key.
                readOpsMessageHex = AbstractBridgeOperation.convertToString(readOps);
                callResponse = bridgeOperation(opsUrl, readOpsMessageHex, callId);

                callResponseValue = (T) getObjectFromString(callResponse);


            }

            // Null results are never cached, so reads that return null reach the backend every
            // time.
            if (callResponseValue != null && bCache != null) {

                if (readOps.cacheable()) {
                    // The response is stored as its own serialized hex under the request hex, with
                    // the same max age that is used for lookup.
                    callResponse = convertObjectToString(callResponseValue);

                    synchronized (this) {
                        cacheResponse(readOpsMessageHex, readOps.operationName(), callResponse, maxCacheAge, callId);
                    }
                }


                // Unlike writeToBridge, expiry here runs on the calling thread, and only when a
                // result was obtained and a cache is set.
                expireCachedOperation(readOps.relatedOperations());
            }

            return callResponseValue;

        } catch (Exception exception) {


            Global.log(readOps, exception);
            return readOps.defaultValue();

        }
    }

    /**
     * Always uses read/?, so a SearchOperation passed here reaches the remote service's read
     * endpoint, though local execution still routes it to executeSearch.
     */
    @Override
    public synchronized <T> T readFromBridge(ReadingDataOperation<T> readOps) {

        return cachingBridge("read/?", readOps);
    }


}
