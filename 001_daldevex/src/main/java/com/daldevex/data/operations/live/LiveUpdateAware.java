/*
 * Receiver of live objects: the push manager broadcasts through addFromBottom and moves contents
 * to and from disk with the two cache methods. LiveDataQueue implements it.
 */
package com.daldevex.data.operations.live;

import java.io.File;
import java.io.Serializable;

public interface LiveUpdateAware<T> extends Serializable {
    public void addFromBottom(T o);
    public void loadCacheObjects(File cacheFolder, String liveKey);
    public void persistCacheObjects(File cacheFolder,String liveKey);
}
