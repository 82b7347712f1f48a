/*
 * Named stopwatches: start(key) notes the time, elapsed(key) gives the milliseconds since, and
 * remove(key) forgets the watch.
 */
package com.obmebex.gdx.util;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public final class TimerUtil {

    private static final Map<String, Long> starts = new HashMap<>();

    private TimerUtil() {
    }

    public static synchronized void start(String key) {
        starts.put(key, TimeUtils.millis());
    }

    /**
     * Milliseconds since start(key), 0 for a watch never started.
     */
    public static synchronized long elapsed(String key) {
        Long start = starts.get(key);
        return start == null ? 0 : TimeUtils.millis() - start;
    }

    public static synchronized void remove(String key) {
        starts.remove(key);
    }
}
