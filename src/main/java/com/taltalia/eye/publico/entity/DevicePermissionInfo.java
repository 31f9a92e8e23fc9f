package com.taltalia.eye.publico.entity;

/**
 * What the account may do with a device or channel; a shared device may withhold playback.
 */
public class DevicePermissionInfo {

    private final boolean playback;

    public DevicePermissionInfo(boolean playback) {
        this.playback = playback;
    }

    public boolean allowPlayback() {
        return playback;
    }
}
