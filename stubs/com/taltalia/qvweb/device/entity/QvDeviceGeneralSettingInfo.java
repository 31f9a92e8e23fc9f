/*
 * Stand-in for the cloud SDK's device general settings entity: the device clock, its time zone and
 * its daylight saving time.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceGeneralSettingInfo {

    /** The device clock, "yyyy-MM-ddtHH:mm:ssz". */
    public String dateTime;
    public String timeZone;
    public QvDeviceSummerTime dst;
}
