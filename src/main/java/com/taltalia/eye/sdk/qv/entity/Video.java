package com.taltalia.eye.sdk.qv.entity;

import java.util.Calendar;

/**
 * A window's recordings and where it plays them: a seek that is due (needSendSeekCmd) goes to the
 * player, and a start (needSeekToStart) starts at the seek time instead of the first recording.
 */
public class Video {

    private final QvData qvData;
    private boolean needSeekToStart;
    private boolean needSendSeekCmd;
    private Calendar seekCalendar;
    private Calendar currentPlayCalendar;

    public Video(QvData qvData) {
        this.qvData = qvData;
        currentPlayCalendar = qvData.getFileList().get(0).getStartTime().toCalendar();
    }

    public QvData getQvData() {
        return qvData;
    }

    public boolean isNeedSeekToStart() {
        return needSeekToStart;
    }

    public void setNeedSeekToStart(boolean need) {
        needSeekToStart = need;
    }

    public boolean isNeedSendSeekCmd() {
        return needSendSeekCmd;
    }

    public void setNeedSendSeekCmd(boolean need) {
        needSendSeekCmd = need;
    }

    public Calendar getSeekCalendar() {
        return seekCalendar;
    }

    public void setSeekCalendar(Calendar calendar) {
        seekCalendar = calendar;
    }

    public Calendar getCurrentPlayCalendar() {
        return currentPlayCalendar;
    }

    public void setCurrentPlayCalendar(Calendar calendar) {
        currentPlayCalendar = calendar;
    }
}
