package com.taltalia.eye.publico.widget.timescaleshaft;

import java.util.Calendar;

/** A span of the time scale that has a recording (a mark when start and end are the same). */
public class TimeShaftRegionItem {

    private final Calendar start;
    private final Calendar end;
    private final int type;

    public TimeShaftRegionItem(Calendar start, Calendar end, int type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public Calendar getStart() {
        return start;
    }

    public Calendar getEnd() {
        return end;
    }

    /** 0 normal, 1 motion, 2 alarm. */
    public int getType() {
        return type;
    }
}
