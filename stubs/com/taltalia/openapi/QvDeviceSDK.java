/*
 * Stand-in for the cloud SDK's device-settings calls: each setting is kept per device in the
 * stand-in cloud's state (QvWebCloud) and answered from it, so a saved setting is what the next
 * query returns; an unknown device or one the account may not reach is an error code.
 */
package com.taltalia.openapi;

public class QvDeviceSDK {

    private static final QvDeviceSDK INSTANCE = new QvDeviceSDK();

    public static QvDeviceSDK getInstance() {
        return INSTANCE;
    }

    private QvDeviceSDK() {
    }

    // ---- the iot pages' settings: volume, general settings, third-party push ----


    // (keep the two sections apart)


    // ---- the configuration pages' settings: video, time, alarms, sound and light ----

}
