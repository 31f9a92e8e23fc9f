/*
 * Stand-in for the cloud SDK's answer whether a device supports alarm voices. No page of this app
 * reads its members.
 */
package com.taltalia.qvweb.device.bean.respond;

public class DeviceIsSupportAlarmVoiceResp {

    public static class Ability {
    }
}
