package com.taltalia.qvlib.util;

import android.os.SystemClock;

/** Drops a second action that comes within the interval after the first. */
public class QvClickFilter {

    private final long interval;
    private long lastTime;

    public QvClickFilter(int millis) {
        interval = millis;
        lastTime = -millis;
    }

    /** True (drop it) within the interval after the last action. */
    public boolean filter() {
        long now = SystemClock.elapsedRealtime();
        boolean drop = now - lastTime < interval;
        lastTime = now;
        return drop;
    }
}
