/*
 * Stand-in for the cloud SDK's general settings of a device: its clock, time zone and daylight
 * saving time.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceGeneralSettingInfo {

    /** The device clock, as "yyyy-MM-dd't'HH:mm:ss'z'". */
    private String dateTime;
    private String timeZone;
    private QvDeviceSummerTime dst;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public QvDeviceSummerTime getDst() {
        return dst;
    }

    public void setDst(QvDeviceSummerTime dst) {
        this.dst = dst;
    }
}
