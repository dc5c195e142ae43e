/*
 * Keeps string values in named tables, all saved as one JSON document at filePath through the
 * given FileSystem. The constructor loads the whole store, and reads use that in-memory copy.
 * putString and remove stage one table's new contents and its name, and commit puts that table
 * into the store, writes the full document and reads it back. Only the table staged by the latest
 * put or remove is saved by commit.
 */
package com.daldevex.droid.utils.keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataStorage {

    private final FileSystem fileSystem;
    private final String filePath;
    /**
     * In-memory copy of the stored JSON, replaced by a fresh read after each successful commit.
     */
    private DBStore sharedPref;
    /**
     * Staged copy of one table, with its name kept in cacheEntityRef; both are overwritten by each
     * put or remove and then used by commit.
     */
    private Map<String, String> itemMap;
    private String cacheEntityRef;

    public DataStorage(FileSystem fileSystem, String filePath) throws Exception {
        this.fileSystem = fileSystem;
        this.filePath = filePath;
        sharedPref = readData();
    }
    
    /**
     * Looks up the entity's own storage key in the table named after the entity's class, and
     * returns def when the table or the key is missing.
     */
    public String getString(KeepDataEntity<?> entity, String def) {
        System.out.println("Read: " + sharedPref);
        Map<String, String> pp = sharedPref.getTable(entity);
        if (pp != null && pp.containsKey(entity.getStorageKey())) {
            return pp.get(entity.getStorageKey());
        }
        return def;
    }

    public String getString(KeepDataEntity entity, String key, String def) {
        System.out.println("Read: " + sharedPref);
        Map<String, String> pp = sharedPref.getTable(entity);
        System.out.println("Found..." + pp);
        if (pp != null && pp.containsKey(key)) {
            return pp.get(key);
        }
        return def;
    }

    /**
     * A string name reaches the same tables as the entity overloads, so "TestData" addresses the
     * table of a TestData entity.
     */
    public String getString(String entity, String key, String def) {
        System.out.println("Read: " + sharedPref);
        Map<String, String> pp = sharedPref.getTable(entity);
        if (pp != null && pp.containsKey(key)) {
            return pp.get(key);
        }
        return def;
    }

    /**
     * Returns a copy of the table's values in no set order, or an empty list when the table does
     * not exist.
     */
    public List<String> getAllString(KeepDataEntity entity) {
        System.out.println("Read: " + sharedPref);
        Map<String, String> pp = sharedPref.getTable(entity);
        if (pp == null) {
            return new ArrayList<String>();
        }
        return new ArrayList<String>(pp.values());
    }

    /**
     * Maps each table name to that table's key-value pairs; this one field is what Gson writes to
     * the file and reads back.
     */
    private static class DBStore {

        private Map<String, Map<String, String>> store = new HashMap<String, Map<String, String>>();

        public DBStore() {

        }

        public Map<String, String> getTable(KeepDataEntity entity) {
            return store.get(entity.getClass().getSimpleName());
        }

        public Map<String, String> getTable(String entity) {
            return store.get(entity);
        }

        public void putTable(KeepDataEntity entity, Map<String, String> im) {
            store.put(entity.getClass().getSimpleName(), im);
        }

        public void putTable(String entity, Map<String, String> im) {
            store.put(entity, im);
        }
    }

    /**
     * If the table already exists, the put goes into that live map, so reads see it before commit.
     * If it does not, each call starts from a fresh empty map, so the staged copy holds only this
     * call's key. A null key stages the table unchanged.
     */
    public void putString(KeepDataEntity entity, String key, String def) {
        Map<String, String> itemMapx = sharedPref.getTable(entity);
        if (itemMapx == null) {
            itemMapx = new HashMap<String, String>();
        }
        cacheEntityRef = entity.getClass().getSimpleName();
        if (key != null) {
            itemMapx.put(key, def);
        }
        itemMap = new HashMap(itemMapx);
    }

    public void putString(String entity, String key, String def) {
        Map<String, String> itemMapx = sharedPref.getTable(entity);
        if (itemMapx == null) {
            itemMapx = new HashMap<String, String>();
        }
        cacheEntityRef = entity;
        if (key != null) {
            itemMapx.put(key, def);
        }
        itemMap = new HashMap(itemMapx);
    }

    
    /**
     * Staged the same way as putString: an existing table loses the key in memory at once, and a
     * missing key or table leaves the staged copy unchanged.
     */
    public void remove(KeepDataEntity entity, String key) {
        System.out.println("Read: " + sharedPref);
        cacheEntityRef = entity.getClass().getSimpleName();
        Map<String, String> pp = sharedPref.getTable(entity);
        if (pp == null) {
            pp = new HashMap<String, String>();
        }
        if (pp.containsKey(key)) {
            pp.remove(key);
        }
        itemMap = new HashMap(pp);
    }

    /**
     * Calling this before any put or remove passes null as both the table name and the table.
     * Returns false when writing or re-reading throws an IOException, and the staged table then
     * stays in the in-memory store.
     */
    public boolean commit() {
        try {
            sharedPref.putTable(cacheEntityRef, itemMap);
            writeData(sharedPref);
            sharedPref = readData();
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * A null read means there is no stored content yet and gives an empty store; otherwise the
     * JSON is mapped back onto DBStore's single map field.
     */
    public final DBStore readData() throws IOException {
        String content = fileSystem.read(filePath);
        if (content == null) {
            return new DBStore();
        }
        Gson gs = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        return (DBStore) gs.fromJson(content, DBStore.class);
    }

    private void writeData(DBStore data) throws IOException {
        Gson gs = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        fileSystem.write(filePath, gs.toJson(data));

    }
}
