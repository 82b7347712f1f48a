/*
 * Named stopwatches: start(tag) notes the time, getElapsed(tag) gives the milliseconds since then
 * (0 for a tag never started).
 */
package com.obmebex.gdx.util;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public final class TimeRecorder {

    private static final Map<String, Long> starts = new HashMap<>();

    private TimeRecorder() {
    }

    public static synchronized void start(String tag) {
        starts.put(tag, TimeUtils.millis());
    }

    public static synchronized long getElapsed(String tag) {
        Long start = starts.get(tag);
        return start == null ? 0 : TimeUtils.timeSinceMillis(start);
    }
}
