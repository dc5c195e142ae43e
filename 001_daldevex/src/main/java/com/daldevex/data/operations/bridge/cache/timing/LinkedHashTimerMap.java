package com.daldevex.data.operations.bridge.cache.timing;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Simple class that manages an LinkedHashMap instance with live time keys counted in purge cycles.
 * Times keys are automatically expired by {@link Deductor}s one at a time.
 * 
 * <p>
 * By default one unit is deducted from each key per purge cycle. The default Deductor
 * of {@link MinuteDeductor} is responsible for the default behaviour.
 * 
 * @param T the type of class that can be used be contained in the map instance.
 * @see Deductor
 * @see MinuteDeductor
 * 
 */
public class LinkedHashTimerMap<T> extends TimerTask implements Serializable {

    /**
     * Daemon thread. This instance is itself the scheduled task, and neither the timer nor the
     * task can be scheduled again after stop().
     */
    private final transient Timer timer;
    private final Map<T, TimerKey> timingMap;
    /**
     * Keys found timed out during a deduction pass are gathered here and removed afterward, so the
     * live key set is not changed while it is iterated.
     */
    private final Map<T, TimerKey> timeOutMap;
    private boolean running = false;
    /**
     * Period in milliseconds. scheduleAtFixedRate throws IllegalArgumentException if it is zero or
     * negative.
     */
    private long purgeDuration;
    
    /**
     * Default constructor for creating new instances.
     */
    public LinkedHashTimerMap() {
        // The suffix is three random digits, so two maps can end up with the same thread name.
        this.timer = new Timer("TimingMap-"+generateKey(3), true);
        this.timingMap = Collections.synchronizedMap(new LinkedHashMap<T, TimerKey>());
        this.timeOutMap = Collections.synchronizedMap(new LinkedHashMap<T, TimerKey>());
        this.purgeDuration = (1000 * 60); //1 minute.
    }

    /**
     * Duration passed as the time periods in which a certain set of timed items would be deducted.
     * @param purgeDuration
     */
    public LinkedHashTimerMap(long purgeDuration) {
        this.timer = new Timer("TimingMap-"+generateKey(3), true);
        this.timingMap = Collections.synchronizedMap(new LinkedHashMap<T, TimerKey>());
        this.timeOutMap = Collections.synchronizedMap(new LinkedHashMap<T, TimerKey>());
        this.purgeDuration = purgeDuration;
    }

    /**
     * Duration passed as the time periods in which a certain set of timed items would be deducted.
     * @param purgeDuration
     * @param start a boolean that would cause the underlying timer to be started soon after.
     */
    public LinkedHashTimerMap(long purgeDuration, boolean start) {
        this.timer = new Timer("TimingMap-"+generateKey(3), true);
        this.timingMap = Collections.synchronizedMap(new LinkedHashMap<T, TimerKey>());
        this.timeOutMap = Collections.synchronizedMap(new LinkedHashMap<T, TimerKey>());
        this.purgeDuration = purgeDuration;
        if (start) {
            start();
        }
    }

    /**
     * Returns len decimal digits, each from 0 to 9.
     */
    private static String generateKey(int len) {
        final Random rand = new Random();
        final StringBuilder key = new StringBuilder();
        for (int i = 0; i < len; i++) {
            key.append(rand.nextInt(10));
        }
        return key.toString();
    }

    /**
     * Starts the timer and begins decrements in time keys.
     */
    public void start() {
        // Guards against scheduling the same TimerTask twice, which Timer rejects with
        // IllegalStateException.
        if (isRunning()) {
            return;
        }
        // The first run happens immediately, then every purgeDuration ms. At a fixed rate, late
        // runs catch up.
        timer.scheduleAtFixedRate(this, new Date(), purgeDuration);
        setRunning(true);
    }

    /**
     * Sets the current running state of this instance of the class.
     * @param running a boolean value to set the running state to.
     */
    public void setRunning(boolean running) {
        // Public. Setting false without stop() lets start() try to reschedule, which throws.
        this.running = running;
    }

    /**
     * Gets a boolean value to indicate whether or not this class
     * is currently running.
     * @return a boolean value that indicates whether or not this objects is running.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Stops the running timer immediately.
     */
    public void stop() {
        // Ends the timer thread. start() cannot revive this instance afterward.
        timer.cancel();
        setRunning(false);
    }

    public static void main(String[] args) {
        final LinkedHashTimerMap< String> timingMap = new LinkedHashTimerMap<String>();
        timingMap.put("member1@mail.example", new Long(50));
        timingMap.put("member2@mail.example", new Long(11));
        timingMap.put("member3@mail.example", new Long(5));
        timingMap.put("member4@mail.example", new Long(1));
        timingMap.put("member5@mail.example", new Long(1));

        // The timer thread is a daemon, so the JVM may exit as soon as main returns.
        timingMap.start();
    }

    /**
     * Deduction runs before eviction, so a key that reaches 0 is evicted on the next cycle. A
     * value of 5 with a 1-minute period is deducted at 0,1,2,3,4 min and evicted at 5 min. A value
     * of 0 or less is evicted on the first run.
     */
    @Override
    public void run() {
        performDeductions();
        evictSelected();
    }

    /**
     * Holds the same monitor as the synchronized methods, so no put or remove interleaves with the
     * eviction pass.
     */
    private void evictSelected() {
        synchronized (this) {
            Iterator<T> it = timeOutMap.keySet().iterator();
            while (it.hasNext()) {
                final T object = it.next();
                evictObject(object);
            }
            timeOutMap.clear();
        }
    }

    /**
     * Loops through all keys of the map and perform time
     * deductions on them.
     */
    private synchronized void performDeductions() {
        if (isEmpty()) {
            return;
        }
        // This pass never removes entries; removal waits for evictSelected.
        final Iterator<T> it = keySet().iterator();
        while (it.hasNext()) {
            final T object = it.next();
            if (isTimeOut(object)) {
                // The same TimerKey object stays in timingMap until it is evicted.
                timeOutMap.put(object, get(object));
            } else {
                deductOneMinute(object);
            }
        }
    }

    /**
     * This is a wrapper class to wrap timer objects put
     * into this map instance.
     */
    static public final class TimerKey implements Serializable {

        /**
         * Remaining count in purge cycles. It is set to null on eviction.
         */
        private Long time;
        private Deductor deductor;

        /**
         * Creates new Timer objects with the specified time
         * period.
         * @param time a Long instance that determines how long this call has to live.
         */
        public TimerKey(Long time, Deductor deductor) {
            this.time = time;
            this.deductor = deductor;
        }

        public Deductor getDeductor() {
            return this.deductor;
        }

        public void setDeductor(Deductor deductor) {
            this.deductor = deductor;
        }

        /**
         * Gets the current remaining time to live of this object.
         * @return a Long instance that represents the current time to live.
         */
        public Long getTime() {
            return time;
        }

        /**
         * Sets the current remaining time to live of this object.
         * @param time a Long instance that represents how long this key has to live..
         */
        public void setTime(
                final Long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(" Remaining Time: ");
            sb.append(getTime().toString());

            return sb.toString();
        }
    }

    /**
     * Perform one minute deduction on the given value in this map.
     * @param o the object to check the value of.
     */
    private synchronized void deductOneMinute(T o) {
        // The deductor decides the amount, whatever the unit. A null deductor means the entry
        // never counts down and only times out if its value is already 0 or less.
        final TimerKey time = get(o);
        if (time.getDeductor() != null) {
            final Long ntime = time.getDeductor().deduct(time.getTime());
            time.setTime(ntime);
        }
    }

    /**
     * Gets the current timeout status of any object in the map instance
     * given a @T key.
     * @param o the check the state of.
     * @return a boolean value that determines if the specific object has
     * timed-out on the specific key or not.
     */
    private synchronized boolean isTimeOut(T o) {
        // Timed out means the value is 0 or less. The comparison is on intValue, so a Long above
        // Integer.MAX_VALUE can narrow to a negative number and time out at once.
        final TimerKey time = get(o);
        if (time.getTime().intValue() != 0 && time.getTime().intValue() >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Removes the timer object completely and also calls the @onEvicted method to
     * notify concrete implementations about the timeout.
     * @param o the object to call. the object to evict is not it's corresponding object
     * but the object on which a timeout happened.
     */
    private synchronized void evictObject(Object o) {
        // onEvicted runs after removal, so the key is already absent when the hook sees it.
        TimerKey t = remove(o);
        if (t == null) {
            return;
        }
        t.setDeductor(null);
        t.setTime(null);
        t = null;
        onEvicted(o);
    }

    /**
     * Event generator that is fired when an object time elapses and is
     * evicted from this map instance.
     * @param o the @T key which timeout just happened.
     */
    public synchronized void onEvicted(Object o) {
        System.out.println("Evicting Timeout Object..." + o);
    }

    /**
     * Gets the current size of the Map.
     * @return an Integer value representing the current size of the map.
     */
    public synchronized int size() {
        return timingMap.size();
    }

    /**
     *  Refreshes the time of a key in the timing map.
     * @param key the specified key to refresh.
     * @param time the new time value of the key.
     * @return the old value with which the key refresh call happened on
     * or null if none.
     */
    public synchronized TimerKey refreshTime(T key, Long time) {
        // Replaces the TimerKey with a new one using MinuteDeductor, so a custom deductor set
        // earlier is dropped.
        return put(key, time);
    }

    /**
     * Returns true if this map contains no key-value mappings.
     * @return
     */
    public synchronized boolean isEmpty() {
        return timingMap.isEmpty();
    }

    /**
     * Checks if the specified object is contained in the timing map or not.
     * @param key the given key to find.
     * @return a boolean value that indicates the presence of the key or not.
     */
    public synchronized boolean containsKey(T key) {
        return timingMap.containsKey(key);
    }

    /**
     * Tests if the specified object is a key in this map.
     * @param value the value to test for.
     * @return a boolean value that indicates the presence of the value or not.
     */
    public synchronized boolean containsValue(T value) {
        return timingMap.containsKey(value);
    }

    /**
     * Gets the instance of a Timer-Key wrapper containing the current remaining time
     * and Deductor instance as valued in the map using the given key as an index.
     * @param key the given key to search the map for.
     * @return a TimerKey instance which encapsulates Deductor and Time.
     */
    public synchronized TimerKey get(T key) {
        return timingMap.get(key);
    }

    /**
     * Gets the remaining time of the given object under the specified key.
     * @param key the specified key to use
     * @return a Long instance.
     */
    public synchronized Long getTime(T key) {
        // The key must be present.
        return timingMap.get(key).getTime();
    }

    /**
     * Places the specified key in the map instance and sets it initial timeout value.
     * @param key the key to place in the map.
     * @param value an Long instance that indicates the how long (in purge cycles) the given key has.
     * @return a timer key instance contained the old value of the key for this call.
     */
    public synchronized TimerKey put(T key, final Long value) {
        // Replaces any existing entry and restarts its count, using a MinuteDeductor.
        return put(key, value, new MinuteDeductor());
    }

    /**
     * Places the specified key in the map instance and sets it initial timeout value.
     * @param key the key to place in the map.
     * @param value an Long instance that indicates the how long the given key has.
     * @param deductor sets the deductor used for this object.
     * @return
     */
    public synchronized TimerKey put(T key, Long value, Deductor deductor) {
        // The deductor may be null; such an entry never counts down.
        return timingMap.put(key, new TimerKey(value, deductor));
    }

    /**
     * Removes a key completely from the map.
     * @param key the key to remove.
     * @return the removed value, or null if none.
     */
    public synchronized TimerKey remove(Object key) {
        return timingMap.remove(key);
    }

    /**
     * Copies the supplied map into this map.
     * @param m the map to copies in.
     */
    public synchronized void putAll(Map<T, TimerKey> m) {
        // Stores the given TimerKey references, so the maps share countdown state with the source
        // map.
        timingMap.putAll(m);
    }

    /**
     * Removes all mappings from the underlying hash map.
     */
    public synchronized void clear() {
        timingMap.clear();
    }

    /**
     * Returns the set of all keys in this map.
     * @return a set of all keys.
     */
    public synchronized Set<T> keySet() {
        // Returns the live key view. Removing from it removes entries.
        return timingMap.keySet();
    }

    /**
     * Gets all objects still competing for the resources.
     * @return a list of all keys representing objects.
     */
    public List<T> getRemainingAsList() {
        // Snapshot copy; later map changes do not affect it.
        return new LinkedList<T>(keySet());
    }
}
