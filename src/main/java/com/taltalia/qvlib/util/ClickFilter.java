package com.taltalia.qvlib.util;

import android.os.SystemClock;

/**
 * Drops a second tap that comes too soon after the first, so one action does not start twice.
 */
public class ClickFilter {

    private static final long INTERVAL = 500;

    private static long lastTime = -INTERVAL;
    private static int lastViewId;

    /** True (drop the tap) within the interval after the last tap on any view. */
    public static boolean filter() {
        return filter(lastViewId);
    }

    /** True (drop the tap) within the interval after the last tap on the same view. */
    public static boolean filter(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean drop = viewId == lastViewId && now - lastTime < INTERVAL;
        lastViewId = viewId;
        lastTime = now;
        return drop;
    }
}
