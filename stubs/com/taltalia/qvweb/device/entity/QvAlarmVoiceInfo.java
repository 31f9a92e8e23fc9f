/*
 * Stand-in for the cloud SDK's alarm voice setting. No page of this app reads its members.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmVoiceInfo {
}
