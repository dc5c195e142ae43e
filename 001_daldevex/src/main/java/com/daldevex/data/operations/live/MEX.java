/*
 * Wraps one shared LiveDataPushQueueManager, built with the id MEX_ID, in a singleton whose
 * methods each delegate to it. A caller registers a session id as a channel first. It then stores
 * messages for later pickup or pushes them at once, and reads back one stored message at a time.
 */
package com.daldevex.data.operations.live;

import java.util.List;

/**
 * Implements the MEX singleton. This operations is the core
 * for the live data store forward exchange mechanism
 *
 */
public class MEX {

    private static final MEX INSTANCE = new MEX(); 

    private MEX() {
    }

    public static MEX get() {
        return INSTANCE;
    }
    /**
     * This is a compile-time constant, so the engine gets this value even though INSTANCE is built
     * earlier during static initialisation; a non-constant value here would reach the engine as
     * null.
     */
    public static final String MEX_ID = "000";

    public final LiveDataPushQueueManager<Object> MEX_ENGINE = new AbstractLiveDataPushManager<Object>(MEX_ID);

    public String registerChannel(Long sessionId) {
        return MEX_ENGINE.registerQueueSessionKey(sessionId);
    }

    public boolean sendMessageStoreForward(Object message, Long sessionId) {
        boolean ok = MEX_ENGINE.persistLiveDataFor(message, sessionId);
        return ok;
    }

    public LiveDataPushQueueManager getPush() {
        return MEX_ENGINE;
    }

    public boolean sendRealtime(Object message, Long sessionId) {
        boolean ok = MEX_ENGINE.pushLiveDataTo(message, sessionId);
        return ok;
    }

    public Object getStoredMessage(Long sessionId) {
        // Returns the first element of the list from getEldestInQueue, or null when that list is
        // empty.
        List elder = MEX_ENGINE.getEldestInQueue(sessionId);
        if (!elder.isEmpty()) {
            Object robj = elder.get(0);
            return robj;
        }
        return null;
    }

    public static void main(String[] args) {
        Long channel = new Long(12);
        MEX.get().registerChannel(channel);
        Object data = MEX.get().getStoredMessage(channel);
	
        MEX.get().getPush().deRegisterQueueSessionKey(channel);

	System.out.println("Message Sent:  " + data);
    }

}
