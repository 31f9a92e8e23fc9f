package com.taltalia.eye.publico.widget.pickerview.bean;

/**
 * A time of the year picked by week: month (1 to 12), week of the month (1 to 5, 5 the last),
 * weekday (0 Sunday to 6) and hour.
 */
public class WeekTimeBean {

    private final int month;
    private final int week;
    private final int weekday;
    private final int hour;

    public WeekTimeBean(int month, int week, int weekday, int hour) {
        this.month = month;
        this.week = week;
        this.weekday = weekday;
        this.hour = hour;
    }

    public int getMonth() {
        return month;
    }

    public int getWeek() {
        return week;
    }

    public int getWeekday() {
        return weekday;
    }

    public int getHour() {
        return hour;
    }

    /** Earlier in the year than other. */
    public boolean before(WeekTimeBean other) {
        return rank() < other.rank();
    }

    private int rank() {
        return ((month * 8 + week) * 8 + weekday) * 24 + hour;
    }
}
