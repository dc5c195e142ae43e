/*
 * Caches response strings in memory, keyed by the hex operation string, with one CacheKey per key
 * holding the response, a maximum age in milliseconds and a call id. cacheOperation stores or
 * replaces an entry. getFromCache returns the response only while the entry's time since its last
 * touch is within that entry's own maxAge. expireCachedOperationIfAny, expireAges and
 * checkExpiration remove entries from the map and also delete a file named by the entry's call id.
 * Removals and clears synchronize on this instance.
 */
package com.daldevex.data.operations.bridge.cache;

import com.daldevex.data.operations.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BridgeCache {

    /**
     * A ConcurrentHashMap, so a null operation string or a null CacheKey throws
     * NullPointerException on put or get.
     */
    private final transient Map<String, CacheKey> CACHE = new ConcurrentHashMap<String, CacheKey>();

    public void cacheOperation(String opsStringHex, String opsName, String responseStringHex, long maxCacheAge, String callId) {
        CacheKey cacheKey = new CacheKey(responseStringHex, opsStringHex, maxCacheAge, opsName, callId);
        // A second call with the same operation string replaces the earlier entry and restarts its
        // age at the current time.
        CACHE.put(opsStringHex, cacheKey);
    }

    public void expireCachedOperationIfAny(String opsStringHex) {
        // The lock-free lookup skips locking when nothing is cached. The remove inside the lock
        // decides which caller owns the entry, so delete runs only for the thread whose remove
        // returned it.
        CacheKey cacheKey = CACHE.get(opsStringHex);
        if (cacheKey != null) {
            synchronized (this) {
                CacheKey ck = CACHE.remove(opsStringHex);
                if (ck != null) {
                    Global.log().info("Removing Entry >>>>" + ck.toString());
                    ck.delete();
                }
            }

        }
    }

    /**
     * Expiry uses the stored entry's maxAge. For example, an entry cached at t=0 with maxAge 5000
     * and read at t=3000 is a hit, and the read moves its touch time to 3000. A read at t=9000
     * then sees age 6000 > 5000 and returns null. The expired entry stays in the map until it is
     * explicitly expired.
     */
    public String getFromCache(String opsStringHex, long maxAge) {
        CacheKey cacheKey = CACHE.get(opsStringHex);
        synchronized (this) {
            if (cacheKey != null) {
                if (cacheKey.expired()) {
                    Global.log(this, "Older than Max Age by." + cacheKey);
                    return null;
                } else {
                    System.out.println("Cache Hit..." + opsStringHex);
                    return cacheKey.getResponseString();
                }
            } else {
                return null;
            }
        }
    }

    public void expireKey(String callId) {
        Collection<CacheKey> keys = CACHE.values();
    }

    /**
     * Returns the map's live values view, so later puts and removals show through it.
     */
    public Collection<CacheKey> getCacheSet() {
        Collection<CacheKey> keys = CACHE.values();
        return keys;
    }

    public void clearAll() {
        synchronized (this) {
            CACHE.clear();
        }
    }

    private void checkExpiration(String opsStringHex) {
        CacheKey o = CACHE.get(opsStringHex);
        // The key must be present, since o is dereferenced without a null check.
        if (o.expired()) {
            Global.log(this, "Very Old>>>>Evicting..." + o.toString());
            expireCachedOperationIfAny(o.getOpsString());       
        } else {
            Global.log(this, "Young >>> relaunching..." + o.toString());
        }
    }

    public void expireAges() {
        synchronized (this) {
            // Iterates over a copy of the keys so removals during the loop don't touch the set
            // being walked. The nested synchronized in expireCachedOperationIfAny re-enters the
            // same lock held here.
            Set<String> keys = new HashSet<String>(CACHE.keySet());
            for(String opsStringHex:keys) {
                final CacheKey ck = CACHE.get(opsStringHex);
                if(ck.expired()) {
                    expireCachedOperationIfAny(opsStringHex);
                }
            }
            keys.clear();
        }

    }

    public void clearCache() {
        synchronized (this) {
            CACHE.clear();
        }
    }

    /**
     * Equality and hashing use only uniqueId (the call id). Age is measured from touchTimeStamp,
     * which every read of the response refreshes.
     */
    public static final class CacheKey implements Serializable {

        private final String uniqueId;
        private long touchTimeStamp;
        private final String responseString;
        private final String opsString;
        private long maxAge;
        private String operationName;
        private volatile int hit;

        public CacheKey(final String responseString, final String opsString, final long maxAge, final String operationName, final String callId) {
            this.uniqueId = callId;
            this.touchTimeStamp = System.currentTimeMillis();
            this.responseString = responseString;
            this.opsString = opsString;
            this.maxAge = maxAge;
            this.operationName = operationName;
        }

        public void load() throws Exception {
            final File file = new File(uniqueId);
            file.setLastModified(touchTimeStamp);
        }

        public long getMaxAge() {
            return maxAge;
        }

        public void delete() {
            // The path is the call id itself, resolved against the working directory.
            final File keyHandle = new File(uniqueId);
            if (keyHandle.exists()) {
                keyHandle.delete();
            }
        }

        @Override
        public String toString() {
            return "CacheKey{" + "\nuniqueId=" + uniqueId + "\nmaxAge=" + maxAge
                    + "\noperationName=" + operationName + "\nHits:" + hit + '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final CacheKey other = (CacheKey) obj;
            if ((this.uniqueId == null) ? (other.uniqueId != null) : !this.uniqueId.equals(other.uniqueId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 29 * hash + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            return hash;
        }

        public boolean expired() {
            // Strictly greater: with maxAge 5000, an age of exactly 5000 ms is still live.
            return age() > maxAge;
        }

        public long age() {
            final long now = System.currentTimeMillis();
            return now - touchTimeStamp;
        }

        public void persist() throws Exception {
            final File file = new File(uniqueId);
            file.setLastModified(touchTimeStamp);
            final FileOutputStream out = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset.
                out.write(responseString.getBytes());
            } finally {
                out.close();
            }
        }

        public String getResponseString() {
            synchronized (this) {
                // Reading resets the age, giving sliding expiration. Read at least once per
                // maxAge, an entry never expires.
                touchTimeStamp = System.currentTimeMillis();
                hit++;
            }
            return responseString;
        }

        public int hit() {
            return hit;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getOpsString() {
            return opsString;
        }

        public String getUniqueId() {
            return uniqueId;
        }
    }
}
