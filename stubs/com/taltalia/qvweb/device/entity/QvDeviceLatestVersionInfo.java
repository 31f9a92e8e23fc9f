/*
 * Stand-in for the cloud SDK's device's firmware versions: the one it runs and the newest released.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceLatestVersionInfo {

    public String currentVersion;
    public String latestVersion;
}
