/*
 * Routes live objects to per-user queues keyed by the session header, a colon and the user session
 * id. Registering a user creates a LiveDataQueue, fills it from objects saved on disk for that
 * key, and puts it both in the key map used for targeted pushes and in the list used for
 * broadcasts. Deregistering writes the queue's contents back to disk and removes it from both. A
 * push to a user without a queue is saved to disk through the persistence provider and reaches
 * that user at the next registration.
 */
package com.daldevex.data.operations.live;

import com.daldevex.data.operations.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbstractLiveDataPushManager<T> implements LiveDataPushQueueManager<T> {

    private String sessionKeyHeader;
    /**
     * Maps each session key to its queue. pushAwareList holds the same queue objects, and the two
     * are changed together.
     */
    private final Map<String, LiveDataQueue<T>> pushCache = Collections.synchronizedMap(new HashMap());
    private final List<LiveUpdateAware<T>> pushAwareList = Collections.synchronizedList(new LinkedList());
    private String cacheStorageFolder;
    private LiveDataPersistentProvider<T> persistenceProvider;

    public AbstractLiveDataPushManager(String sessionKeyHeader) {
        this(sessionKeyHeader, "/opt/spike/objects/");
    }

    public AbstractLiveDataPushManager(String sessionKeyHeader, String cacheStorageFolder) {
        this.sessionKeyHeader = sessionKeyHeader;
        this.cacheStorageFolder = cacheStorageFolder;
        createCacheFolders();
    }

    private void createCacheFolders() {
        // Setting the provider here gives every constructor path one, and setPersistenceProvider
        // can replace it. It handles only pushes for unregistered users; each queue keeps its own
        // provider.
        persistenceProvider = new AbstractLiveDataPersistenceProvider();
        File cacheStorageFolderFile;
        // A trailing "/" is added so the folder string ends in a separator. If the folder cannot
        // be created, only a log entry is made and construction continues.
        if (!cacheStorageFolder.endsWith("/")) {
            cacheStorageFolder += "/";
        }
        cacheStorageFolderFile = new File(cacheStorageFolder);
        if (!cacheStorageFolderFile.exists()) {
            boolean ok = cacheStorageFolderFile.mkdirs();
            if (!ok) {
                Global.log(this, "Could Not Create Cache Folder. Messages For offline Users will be lost");
            }
        }
    }

    @Override
    public String registerQueueSessionKey(Long userSessionId) {
        // Header "chat" and id 42 give "chat:42"; its disk folder becomes "chat_42" once
        // punctuation is replaced.
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        LiveDataQueue<T> qq = null;
        boolean inPush = false;
        // Check and insert run under the manager lock, so two registrations for the same key
        // cannot both create a queue. A repeat registration returns the key without loading
        // anything from disk.
        synchronized (this) {
            inPush = pushCache.containsKey(upperCaseSessionKey);
            if (!inPush) {
                qq = new LiveDataQueue<T>(upperCaseSessionKey,userSessionId);
                // Loading deletes the files it reads, so those objects are not loaded again from
                // the same files.
                qq.loadCacheObjects(new File(cacheStorageFolder), upperCaseSessionKey);
                pushCache.put(upperCaseSessionKey, qq);
                pushAwareList.add(qq);
            }
        }

        return upperCaseSessionKey;
    }

  /**
   * @return the cacheStorageFolder
   */
  public String getCacheStorageFolder() {
    return cacheStorageFolder;
  }

  /**
   * @param cacheStorageFolder the cacheStorageFolder to set
   */
  public void setCacheStorageFolder(String cacheStorageFolder) {
    this.cacheStorageFolder = cacheStorageFolder;
  }

  /**
   * @param persistenceProvider the persistenceProvider to set
   */
  public void setPersistenceProvider(LiveDataPersistentProvider<T> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }


    @Override
    public void deRegisterQueueSessionKey(Long userSessionId) {
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        LiveDataQueue<T> qq = null;
        boolean inPush = false;
        // Deregistering saves every queued object to the user's folder before clearing the queue,
        // so undelivered items return at the next registration. An unknown id does nothing.
        inPush = pushCache.containsKey(upperCaseSessionKey);

        if (inPush) {
            qq = pushCache.remove(upperCaseSessionKey);
            qq.persistCacheObjects(new File(cacheStorageFolder), upperCaseSessionKey);
            pushAwareList.remove(qq);
            qq.clear();
            qq = null;
        }
    }

    @Override
    public boolean isDeregistered(Long userSessionId) {
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        boolean inPush = pushCache.containsKey(upperCaseSessionKey);

        return !inPush;
    }

    @Override
    public void deRegisterAllKeys() {
        LiveDataQueue<T> qq;
        synchronized (this) {
            // All queues are saved and cleared under the manager lock, and then the map is emptied
            // at once instead of being removed from while its key set is iterated.
            Set<String> userKeys = pushCache.keySet();
            for (String upperCaseSessionKey : userKeys) {
                System.out.println("Dergistering...Push Key: " + upperCaseSessionKey);
                qq = pushCache.get(upperCaseSessionKey);
                qq.persistCacheObjects(new File(cacheStorageFolder), upperCaseSessionKey);
                pushAwareList.remove(qq);
                qq.clear();
                qq = null;
            }
            pushCache.clear();
        }
    }

    @Override
    public List<T> getEldestInQueue(Long userSessionId) {
        // Removes and returns at most the one oldest item. An unregistered id or an empty queue
        // gives an empty list.
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        LiveDataQueue<T> qq = null;
        boolean inPush = false;
        inPush = pushCache.containsKey(upperCaseSessionKey);

        if (inPush) {
            qq = pushCache.get(upperCaseSessionKey);
            return qq.sampleEldest();
        } else {
            return new ArrayList();
        }
    }

    @Override
    public Iterator<LiveUpdateAware<T>> getLiveIterator() {
        // The iterator walks the shared broadcast list itself, not a copy.
        return pushAwareList.iterator();
    }

    @Override
    public LiveDataQueue<T> getLiveQueue(Long userSessionId) {
        // Returns null when the id is not registered.
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        LiveDataQueue<T> qq;
        synchronized (this) {
            qq = pushCache.get(upperCaseSessionKey);
        }
        return qq;
    }

    @Override
    public boolean persistLiveDataFor(T liveData, Long userSessionId) {
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        // Only unregistered users are saved to disk; for a registered id, nothing is stored and
        // false is returned. Without a provider, the loss is logged and false is returned.
        if (!pushCache.containsKey(upperCaseSessionKey)) {
            if (persistenceProvider != null) {
                // Punctuation is replaced with "_" the same way LiveDataQueue does when loading,
                // so files saved here are the ones a later registration finds.
                File userFolder = new File(cacheStorageFolder, upperCaseSessionKey.replaceAll("\\p{Punct}", "_") + "/");
                return persistenceProvider.persistLiveData(userFolder, liveData, userSessionId);
            } else {
                Global.log(this, "Persistence Provider Not Set. Offline Messages will be lost");
            }
        } else {
            System.out.println("Its Not Inside");
        }
        return false;
    }

    @Override
    public boolean pushLiveDataTo(T liveData, Long userSessionId) {
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        System.out.println("Puttin Value: " + upperCaseSessionKey + ", " + liveData);
        LiveDataQueue<T> qq = null;
        boolean inPush = false;
        synchronized (this) {
            inPush = pushCache.containsKey(upperCaseSessionKey);
        }

        // True means the object was queued live; otherwise the result of saving it to disk is
        // returned.
        if (inPush) {
            qq = pushCache.get(upperCaseSessionKey);
            qq.addFromBottom(liveData);

            return true;
        } else {
            System.out.println("User Key Not Available Again..Possibly Timed out!");
            return persistLiveDataFor(liveData, userSessionId);
        }
    }

    @Override
    public List<GroupLiveMessageStatus> pushLiveDataTo(T liveData, List<Long> userSessionIdList) {
        // One status is produced per id, in input-list order: TRUE for a live queue, otherwise the
        // outcome of saving to disk. A repeated id is pushed and reported once for each
        // occurrence.
        List<GroupLiveMessageStatus> userStatus = new ArrayList();
        for (Long userSessionId : userSessionIdList) {
            String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
            LiveDataQueue<T> qq = null;
            boolean inPush = false;
            synchronized (this) {
                inPush = pushCache.containsKey(upperCaseSessionKey);
            }

            if (inPush) {
                qq = pushCache.get(upperCaseSessionKey);
                qq.addFromBottom(liveData);
                GroupLiveMessageStatus status = new GroupLiveMessageStatus(Boolean.TRUE, userSessionId);
                userStatus.add(status);
            } else {
                System.out.println("User Key Not Available Again..Possibly Timed out!");
                boolean ok = persistLiveDataFor(liveData, userSessionId);
                GroupLiveMessageStatus status = new GroupLiveMessageStatus(ok, userSessionId);
                userStatus.add(status);
            }
        }
        return userStatus;
    }

    @Override
    public void pushLiveData(T liveData) {
        // Locking the synchronized list itself keeps registrations and removals from changing it
        // during the broadcast. Only registered queues receive the object, and nothing is saved
        // for offline users.
        synchronized (pushAwareList) {
            for (LiveUpdateAware<T> jobUpdateAware : pushAwareList) {
                jobUpdateAware.addFromBottom(liveData);
            }
        }
    }

    @Override
    public void empty() {
        synchronized (this) {
            // Unlike deRegisterAllKeys, queued objects are dropped here without being saved.
            pushCache.clear();
            pushAwareList.clear();
        }
    }

    @Override
    public void clearQueue(Long userSessionId) {
        String upperCaseSessionKey = sessionKeyHeader + ":" + userSessionId;
        synchronized (this) {
            // The queue stays registered; only its items are discarded, and none are saved.
            if (pushCache.containsKey(upperCaseSessionKey)) {
                LiveDataQueue<T> qq = pushCache.get(upperCaseSessionKey);
                qq.clear();
            }
        }
    }

    @Override
    public String getSessionKey(Long userSessionId) {
        // The key format matches every other method, so callers can compute a key without
        // registering.
        return sessionKeyHeader + ":" + userSessionId;
    }
}
