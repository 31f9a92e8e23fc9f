/*
 * Stand-in for the cloud SDK's device's system information (network library). No page of this app reads its members.
 */
package com.taltalia.qvnet.device.entity;

public class QvSystemInfo {
}
