/*
 * Stand-in for the cloud SDK's motion detection setting of a device's channel.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmMotionDetectionVInfo {

    /** Counted from 1. */
    public int channel;
    public boolean enabled;
    /** 0 to 100. */
    public int sensitivity;
}
