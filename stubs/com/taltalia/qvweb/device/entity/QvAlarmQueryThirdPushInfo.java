/*
 * Stand-in for the cloud SDK's third-party push entity of a device: whether alarms are pushed, to
 * which account, under which device name, for which event types, with or without a picture, and
 * in which daily time window ("HH:mm").
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;

public class QvAlarmQueryThirdPushInfo {

    public String account;
    public int pushenable;
    public ArrayList<Integer> supporteventtype;
    public ArrayList<Integer> eventtype;
    public String pushdevicename;
    /** 3 with a picture, 1 without. */
    public int uploadtype;
    public String starttime;
    public String endtime;
}
