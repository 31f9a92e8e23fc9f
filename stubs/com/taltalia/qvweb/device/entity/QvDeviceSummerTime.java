/*
 * Stand-in for the cloud SDK's daylight saving time entity. "date" type: DST runs from
 * startMonth/startDay at startTime to endMonth/endDay at endTime. "week" type: from the startWeek-th
 * startWeekday (0 Sunday .. 6 Saturday) of startMonth, and likewise for the end. Times are "HH:mm".
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceSummerTime {

    public boolean isEnabled;
    public String type;
    public String startMonth;
    public String startDay;
    public String startWeek;
    public String startWeekday;
    public String startTime;
    public String endMonth;
    public String endDay;
    public String endWeek;
    public String endWeekday;
    public String endTime;
}
