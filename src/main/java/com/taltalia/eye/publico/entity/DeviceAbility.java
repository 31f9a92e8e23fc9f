package com.taltalia.eye.publico.entity;

/**
 * What a device says it can do.
 */
public class DeviceAbility {

    private boolean supportPreset;
    private boolean supportZeroChannel;

    public boolean isSupportPreset() {
        return supportPreset;
    }

    /** A recorder that shows all its channels in one picture, its channel 0. */
    public boolean isSupportZeroChannel() {
        return supportZeroChannel;
    }
}
