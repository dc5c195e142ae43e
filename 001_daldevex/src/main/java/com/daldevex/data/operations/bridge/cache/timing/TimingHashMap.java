package com.daldevex.data.operations.bridge.cache.timing;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Simple class that manages an HashMap instance with time keys counted in one minute purge cycles.
 * Times keys are automatically expired by {@link Deductor}s one at a time.
 * 
 * <p>
 * By default one minute is deducted from each key. The default Deductor
 * of {@link MinuteDeductor} is responsible for the default behaviour.
 * 
 * @param T the type of class that can be used be contained in the map instance.
 * @see Deductor
 * @see MinuteDeductor
 * 
 */
public class TimingHashMap<T> extends TimerTask implements Serializable {

    /**
     * Daemon timer with a fixed one-minute period. It cannot be restarted after stop().
     */
    private final transient Timer timer;
    private final Map<T, TimerKey> mapService;
    /**
     * Holds keys gathered as timed out during a pass until evictSelected removes them.
     */
    private final Map<T, TimerKey> timeOutMap;
    private boolean running = false;

    /**
     * Default constructor for creating new instances.
     */
    public TimingHashMap() {
        timer = new Timer(true);
        mapService = Collections.synchronizedMap(new HashMap<T, TimerKey>());
        timeOutMap = Collections.synchronizedMap(new HashMap<T, TimerKey>());
    }

    /**
     * Starts the timer and begins decrements in time keys.
     * @return this timing map instance for inline call assignments.
     */
    public final TimingHashMap start() {
        if (isRunning()) {
            return this;
        }
        timer.scheduleAtFixedRate(this, new Date(), 60L * 1000L); // 1 minute
        setRunning(true);
        return this;
    }

    /**
     * Sets the current running state of this instance of the class.
     * @param running a boolean value to set the running state to.
     */
    private void setRunning(boolean running) {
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
    public final void stop() {
        timer.cancel();
        setRunning(false);
    }

    public static void main(String[] args) {
        final TimingHashMap<Long> timingMap = new TimingHashMap<Long>();
        timingMap.put(12l, 50l);
        timingMap.put(13l, 11l);
        timingMap.put(14l, 5l);
        timingMap.put(15l, 1l);
        timingMap.start();
    }

    /**
     * Same order as deduct-then-evict: a value of 5 is evicted about 5 minutes after start. The
     * hooks run on the timer thread outside this instance's lock.
     */
    @Override
    public void run() {
        onPreTimerOperation();
        performDeductions();
        evictSelected();
        onPostTimerOperation();
    }

    /**
     * Acts as an event that would be triggered before
     * this map begins its deduction operations.
     */
    public void onPreTimerOperation() {
    }

    /**
     * Acts as an event that would be triggered after
     * this map has seized all deduction operations.
     */
    public void onPostTimerOperation() {
    }

    private void evictSelected() {
        synchronized (this) {
            final Iterator<T> it = timeOutMap.keySet().iterator();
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
    private void performDeductions() {
        // Checked before taking the lock. A key added in between waits for the next cycle.
        if (isEmpty()) {
            return;
        }
        synchronized (this) {
            // keySet() returns a copy here, so the pass iterates a snapshot taken under this lock.
            final Iterator<T> it = keySet().iterator();
            while (it.hasNext()) {
                final T object = it.next();
                if (isTimeOut(object)) {
                    timeOutMap.put(object, get(object));
                } else {
                    deductOneMinute(object);
                }
            }
        }
    }

    /**
     * This is a wrapper class to wrap timer objects put
     * into this map instance.
     */
    private static final class TimerKey implements Serializable {

        private Long time;
        private Deductor deductor;

        /**
         * Creates new Timer objects with the specified time
         * period.
         * @param time a Long instance that determines how long this call has to live.
         */
        public TimerKey(final Long time, final Deductor deductor) {
            this.time = time;
            this.deductor = deductor;
        }

        public Deductor getDeductor() {
            return this.deductor;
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
        private void setTime(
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
    private void deductOneMinute(T o) {
        // A null deductor leaves the time unchanged, so the entry never times out unless it starts
        // at 0 or less.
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
    private boolean isTimeOut(T o) {
        // Timed out means the int-narrowed value is 0 or less.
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
    private void evictObject(T o) {
        // Clears only the time; the deductor reference is kept.
        TimerKey t = remove(o);
        if (t == null) {
            return;
        }
        t.setTime(null);
        t = null;
        onEvicted(o);
    }

    /**
     * Event generator that is fired when an object time elapses and is
     * evicted from this map instance.
     * @param o the @T key which timeout just happened.
     */
    public void onEvicted(T o) {
    }

    /**
     * Gets the current size of the Map.
     * @return an Integer value representing the current size of the map.
     */
    public int size() {
        return mapService.size();
    }

    /**
     *  Refreshes the time of a key in the timing map.
     * @param key the specified key to refresh.
     * @param time the new time value of the key.
     * @return the old value with which the key refresh call happened on.
     */
    public TimerKey refreshTime(T key, Long time) {
        // Replaces the entry with a MinuteDeductor, dropping any custom deductor.
        return put(key, time);
    }

    /**
     * Returns true if this map contains no key-value mappings.
     * @return
     */
    public boolean isEmpty() {
        return mapService.isEmpty();
    }

    /**
     * Checks if the specified object is contained in the timing map or not.
     * @param key the given key to find.
     * @return a boolean value that indicates the presence of the key or not.
     */
    public boolean containsKey(T key) {
        return mapService.containsKey(key);
    }

    /**
     * Tests if the specified object is a key in this map.
     * @param value the value to test for.
     * @return a boolean value that indicates the presence of the value or not.
     */
    public boolean containsValue(T value) {
        return mapService.containsKey(value);
    }

    /**
     * Gets the instance of a Timer-Key wrapper containing the current value
     * as valued in the map using the given key as an index.
     * @param key the given key to search the map for.
     * @return a TimerKey instance which encapsulates Deductor and Time.
     */
    public TimerKey get(T key) {
        return mapService.get(key);
    }

    /**
     * Gets the remaining time of the given object under the specified key.
     * @param key the specified key to use
     * @return a Long instance.
     */
    public Long getTime(T key) {
        // The key must be present.
        return mapService.get(key).getTime();
    }

    /**
     * Places the specified key in the map instance and sets it initial timeout value.
     * @param key the key to place in the map.
     * @param value an Long instance that indicates the how long (in minutes) the given key has.
     * @return a timer key instance contained the old value of the key for this call.
     */
    public TimerKey put(T key, final Long value) {
        // Replaces any existing entry and restarts its count.
        return put(key, value, new MinuteDeductor());
    }

    /**
     * Places the specified key in the map instance and sets it initial timeout value.
     * @param key the key to place in the map.
     * @param value an Long instance that indicates the how long the given key has.
     * @param deductor sets the deductor used for this object.
     * @return
     */
    public TimerKey put(T key, final Long value, final Deductor deductor) {
        final TimerKey tkey = new TimerKey(value, deductor);
        return mapService.put(key, tkey);
    }

    /**
     * Removes a key completely from the map.
     * @param key the key to remove.
     * @return the removed value, or null if none.
     */
    public TimerKey remove(
            final T key) {
        // Takes the same lock as the deduction and eviction passes, so a removal never falls
        // inside a pass.
        synchronized (this) {
            return mapService.remove(key);
        }
    }

    /**
     * Copies the supplied map into this map.
     * @param m the map to copies in.
     */
    public void putAll(Map<T, TimerKey> m) {
        synchronized (this) {
            mapService.putAll(m);
        }
    }

    /**
     * Removes all mappings from the underlying hash map.
     */
    public void clear() {
        synchronized (this) {
            mapService.clear();
        }
    }

    /**
     * Returns an outline list of all keys in this map.
     * @return a list of all keys.
     */
    public List<T> keySet() {
        // A copy, unlike LinkedHashTimerMap, whose keySet returns the live view.
        return new LinkedList<T>(mapService.keySet());
    }

    /**
     * Gets all objects still competing for the resources.
     * @return a list of all keys representing objects.
     */
    public List getRemainingAsList() {
        // Copies the snapshot again; edits to the list never reach the map.
        return new LinkedList<T>(keySet());
    }
}
