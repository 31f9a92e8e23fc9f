package com.taltalia.eye.publico.entity;

/**
 * What a device says it can do.
 */
public class DeviceAbility {

    private boolean supportPreset;

    public boolean isSupportPreset() {
        return supportPreset;
    }
}
