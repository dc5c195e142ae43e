/*
 * Holds one user's pending live objects, oldest first. Pushes append at the tail and sampleEldest
 * removes from the head, with every access locked on the deque. The queue's own persistence
 * provider moves its contents to and from the user's disk folder, named from the session key with
 * punctuation replaced by "_", when the manager registers or deregisters the user.
 */
package com.daldevex.data.operations.live;

import com.daldevex.data.operations.Global;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class LiveDataQueue<T> implements LiveUpdateAware<T> {

    private String userSessionKey;
    private Long userId;
    private final Deque<T> liveQueueMap;
    private LiveDataPersistentProvider<T> persistenceProvider;

    public Deque<T> getLiveQueueMap() {
      return liveQueueMap;
    }

    public Long getUserId() {
        return userId;
    }
    public LiveDataQueue(String userSessionKey, Long userId) {
        // 30 is only the initial capacity of the ArrayDeque, which grows as needed. ArrayDeque
        // rejects null elements with a NullPointerException.
        liveQueueMap = new ArrayDeque(30);

        this.userSessionKey = userSessionKey;
        this.userId = userId;
        persistenceProvider = new AbstractLiveDataPersistenceProvider<T>();
    }

    /**
     * This constructor leaves userId null, and persistCacheObjects passes that null on. The
     * initial items are appended in list order.
     */
    public LiveDataQueue(String userSessionKey, List<T> initial) {
        liveQueueMap = new ArrayDeque(30);

        this.userSessionKey = userSessionKey;
        persistenceProvider = new AbstractLiveDataPersistenceProvider<T>();

        for (T vacancy : initial) {
            addFromBottom(vacancy);
        }
    }

    public String getUserSessionKey() {
        return userSessionKey;
    }

    @Override
    public final void addFromBottom(T v) {
        synchronized (liveQueueMap) {
            boolean ok = liveQueueMap.offerLast(v);
            if (!ok) {
                System.out.println("Could Not Add Item..." + v);
                liveQueueMap.pollFirst();
                ok = liveQueueMap.offerLast(v);
                if (!ok) {
                    System.out.println("Gave Up Adding Item " + v);
                }
            }
        }
    }

    public void clear() {
        synchronized (liveQueueMap) {
            liveQueueMap.clear();
        }
    }

    /**
     * Removing the head hands out each item once. The list holds one item, or none when the queue
     * is empty.
     */
    public List<T> sampleEldest() {
        synchronized (liveQueueMap) {
            LinkedList<T> items = new LinkedList();
            T v = liveQueueMap.pollFirst();
            if (v == null) {
                return items;
            }
            items.add(v);

            return items;
        }
    }

    public void setPersistenceProvider(LiveDataPersistentProvider<T> persistenceProvider) {
        this.persistenceProvider = persistenceProvider;
    }

    @Override
    public void loadCacheObjects(File cacheFolder, String liveKey) {
        // "chat:42" becomes "chat_42", the same folder AbstractLiveDataPushManager uses for
        // offline pushes. The provider deletes the files it loads.
        File userFolder = new File(cacheFolder, liveKey.replaceAll("\\p{Punct}", "_") + "/");
        List<T> cachedObjects = persistenceProvider.loadLiveData(userFolder, liveKey);
        for (T liveData : cachedObjects) {
            addFromBottom(liveData);
        }
    }

    @Override
    public void persistCacheObjects(File cacheFolder, String liveKey) {
        File userFolder = new File(cacheFolder, liveKey.replaceAll("\\p{Punct}", "_") + "/");
        // Each item becomes its own file, oldest first, so the rising file numbers keep queue
        // order on the next load. The queue is not emptied here; the manager clears it afterwards.
        if (persistenceProvider != null) {
            // The lock keeps pushes from changing the deque while it is walked.
            synchronized (liveQueueMap) {
                for (T liveData : liveQueueMap) {
                    persistenceProvider.persistLiveData(userFolder, liveData, userId);
                }
            }
        } else {
            Global.log(this, "Persistence Provider Not Set. Offline Messages will be lost");
        }
    }
}
