/*
 * Immutable pair of flags, fixed by the constructor, telling whether the playback controls for
 * speeding up and slowing down are enabled.
 */
package com.taltalia.eye.play.entity;

/** Which of the playback's speed buttons the current window allows. */
public class PlaybackMenuEnable {

    private final boolean forwardSpeedEnable;
    private final boolean rewindSpeedEnable;

    /**
     * The arguments map in order: the first to forward, the second to rewind.
     */
    public PlaybackMenuEnable(boolean forwardSpeed, boolean rewindSpeed) {
        forwardSpeedEnable = forwardSpeed;
        rewindSpeedEnable = rewindSpeed;
    }

    public boolean isForwardSpeedEnable() {
        return forwardSpeedEnable;
    }

    public boolean isRewindSpeedEnable() {
        return rewindSpeedEnable;
    }
}
