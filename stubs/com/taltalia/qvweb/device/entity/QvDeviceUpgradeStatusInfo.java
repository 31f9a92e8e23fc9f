/*
 * Stand-in for the cloud SDK's device's firmware upgrade state. No page of this app reads its members.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceUpgradeStatusInfo {
}
