/*
 * Contract for per-user live queues keyed by user session id, with targeted and broadcast pushes,
 * deregistration, and saving of pushes for users without a queue. AbstractLiveDataPushManager
 * implements it.
 */
package com.daldevex.data.operations.live;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public interface LiveDataPushQueueManager<T>  extends Serializable {
    public String registerQueueSessionKey(Long userSessionId);
    public String getSessionKey(Long userSessionId);

    public void deRegisterQueueSessionKey(Long userSessionId);

    public boolean isDeregistered(Long userSessionId);

    public List<T> getEldestInQueue(Long userSessionId);

    public Iterator<LiveUpdateAware<T>> getLiveIterator();

    /**
     * Returns one GroupLiveMessageStatus per id in the list.
     */
    public List<GroupLiveMessageStatus> pushLiveDataTo(T liveData, List<Long> userSessionId);

    public void deRegisterAllKeys();

    public LiveDataQueue<T> getLiveQueue(Long userSessionId);

    public void clearQueue(Long userSessionId);

    public void pushLiveData(T liveData);

    public boolean pushLiveDataTo(T liveData, Long userSessionId);

    public boolean persistLiveDataFor(T liveData, Long userSessionId);

    public void empty();
}
