package com.taltalia.eye.publico.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What a recording search asks for: the record type (0 normal, 1 motion, 2 alarm, 255 all), the
 * time span ("yyyy-MM-dd HH:mm:ss"), the date and time shown ("yyyy-MM-dd HH:mm") and the stream.
 */
public class SearchParam implements Serializable {

    private final int recordType;
    private final String startTime;
    private final String endTime;
    private final String searchDate;
    private final int stream;

    public SearchParam(int recordType, String startTime, String endTime) {
        this(recordType, startTime, endTime, startTime.substring(0, 16));
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate) {
        this(recordType, startTime, endTime, searchDate, 1);
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate, int stream) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchDate = searchDate;
        this.stream = stream;
    }

    /** All recordings of today. */
    public static SearchParam getDefaultInstance() {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new SearchParam(255, day + " 00:00:00", day + " 23:59:59");
    }

    public int getRecordType() {
        return recordType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public int getStream() {
        return stream;
    }
}
