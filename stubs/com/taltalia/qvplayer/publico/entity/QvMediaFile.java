/*
 * Stand-in for the player library's media file entity: a recording (or the picture taken at its
 * start) on a device, with its start and end times.
 */
package com.taltalia.qvplayer.publico.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class QvMediaFile {

    /** A time of the device, "yyyy-MM-dd HH:mm:ss". */
    public static class QvTime {

        private final String time;

        QvTime(String time) {
            this.time = time;
        }

        public Calendar toCalendar() {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
            } catch (ParseException e) {
                throw new IllegalStateException(time, e);
            }
            return calendar;
        }
    }

    private final String cid;
    private final int channelNo;
    private final QvTime startTime;
    private final QvTime endTime;
    private final int type;

    public QvMediaFile(String cid, int channelNo, String startTime, String endTime, int type) {
        this.cid = cid;
        this.channelNo = channelNo;
        this.startTime = new QvTime(startTime);
        this.endTime = new QvTime(endTime);
        this.type = type;
    }

    public QvTime getStartTime() {
        return startTime;
    }

    public QvTime getEndTime() {
        return endTime;
    }

    /** 0 normal, 1 motion, 2 alarm. */
    public int getType() {
        return type;
    }

    /** The name its picture is saved under. */
    public String getSaveFileName() {
        return cid + "_" + channelNo + "_" + startTime.time.replaceAll("[^0-9]", "") + ".png";
    }
}
