/*
 * Stand-in for the cloud SDK's device's firmware upgrade state.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceUpgradeStatusInfo {

    /** 0 the device runs the newest firmware, 1 a newer one can be installed, 2 a newer one must be. */
    public int status;
}
