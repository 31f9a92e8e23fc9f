/*
 * Stand-in for the cloud SDK's setting of one alarm input of a device.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmInputInfo {

    /** The input, counted from 1. */
    public int id;
    /** The channel asked for. */
    public int channelNo;
    public AlarmIn alarmin;

    public static class AlarmIn {
        public boolean enabled;
        /** "NO" normally open, "NC" normally closed. */
        public String type;
    }
}
