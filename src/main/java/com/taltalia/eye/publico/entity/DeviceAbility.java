package com.taltalia.eye.publico.entity;

/**
 * What a device says it can do.
 */
public class DeviceAbility {

    private boolean supportPreset;
    private boolean supportSoundAndLightControl;
    private boolean fishEye;

    public boolean isSupportPreset() {
        return supportPreset;
    }

    public boolean isSupportSoundAndLightControl() {
        return supportSoundAndLightControl;
    }

    /** A fisheye camera: its views are read from the device one at a time. */
    public boolean isFishEye() {
        return fishEye;
    }
}
