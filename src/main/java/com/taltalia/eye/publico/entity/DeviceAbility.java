package com.taltalia.eye.publico.entity;

/**
 * What a device says it can do.
 */
public class DeviceAbility {

    private boolean supportPreset;
    private boolean supportSoundAndLightControl;
    private boolean fishEye;
    private boolean supportZeroChannel;
    private boolean supportDeviceIntercom;
    private boolean supportPassagewayIntercom;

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

    /** A recorder that shows all its channels in one picture, its channel 0. */
    public boolean isSupportZeroChannel() {
        return supportZeroChannel;
    }

    /** Talk to the device itself (a recorder's own speaker). */
    public boolean isSupportDeviceIntercom() {
        return supportDeviceIntercom;
    }

    /** Talk to a channel's camera. */
    public boolean isSupportPassagewayIntercom() {
        return supportPassagewayIntercom;
    }
}
