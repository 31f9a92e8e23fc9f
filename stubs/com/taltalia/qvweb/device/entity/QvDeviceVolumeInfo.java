/*
 * Stand-in for the cloud SDK's device volume entity: the talk and prompt volumes, each a level
 * within the device's range.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceVolumeInfo {

    public Info talk;
    public Info prompt;

    public static class Info {
        public int level;
        public Integer minLevel;
        public Integer maxLevel;
    }
}
