/*
 * Stand-in for the cloud SDK's video loss or video tampering (shelter) setting of a device's
 * channel: the one asked for is set, the other is null.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmVideoLostInfo {

    /** The channel, counted from 1. */
    public int id;
    public VideoLost videolost;
    public VideoShelter videoshelter;

    public static class VideoLost {
        public boolean enabled;
    }

    public static class VideoShelter {
        public boolean enabled;
        /** 0 to 100. */
        public int sensitivity;
    }
}
