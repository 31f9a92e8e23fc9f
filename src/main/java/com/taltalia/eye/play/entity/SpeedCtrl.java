/*
 * Immutable value holding a playback direction and rate, with a display label and value-based
 * equality, so two instances with the same type and rate compare and hash alike.
 */
package com.taltalia.eye.play.entity;

/**
 * A playback speed: forward (ctrlType 1) or backward (-1) at a number of times the normal speed.
 */
public class SpeedCtrl {

    /**
     * Forward at 1x, shared by callers that have no speed set.
     */
    public static final SpeedCtrl DEFAULT_VALUE = new SpeedCtrl(1, 1);

    private final int ctrlType;
    private final float speedTimes;

    public SpeedCtrl(int ctrlType, float speedTimes) {
        this.ctrlType = ctrlType;
        this.speedTimes = speedTimes;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public float getSpeedTimes() {
        return speedTimes;
    }

    /** "2x", "1/4x". */
    public String getSpeedTimesDes() {
        // A rate of 1 or more is cut to a whole number, so 2 gives "2x". A smaller rate shows its
        // rounded reciprocal: 0.25 gives 1/0.25 = 4, which is "1/4x".
        return (speedTimes >= 1 ? String.valueOf((int) speedTimes) : "1/" + Math.round(1 / speedTimes)) + "x";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpeedCtrl && ((SpeedCtrl) o).ctrlType == ctrlType && ((SpeedCtrl) o).speedTimes == speedTimes;
    }

    @Override
    public int hashCode() {
        return ctrlType * 31 + Float.hashCode(speedTimes);
    }
}
