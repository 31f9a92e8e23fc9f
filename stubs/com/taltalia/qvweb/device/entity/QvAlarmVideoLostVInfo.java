/*
 * Stand-in for the cloud SDK's video-loss alarm settings (the newer form). No page of this app reads its members.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmVideoLostVInfo {
}
