package com.taltalia.eye.publico.widget.pickerview.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The choices of the app's pickers.
 */
public class CustomPickerViewData {

    /** A time zone: its key is what the device keeps, e.g. "GMT+08:00". */
    public static class TimeZoneItem {
        private final String key;

        TimeZoneItem(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /** The time zones, from GMT-12:00 to GMT+14:00 by the hour. */
    public static List<TimeZoneItem> getTimeZoneList(Context context) {
        List<TimeZoneItem> list = new ArrayList<>();
        for (int hours = -12; hours <= 14; hours++) {
            list.add(new TimeZoneItem(String.format(Locale.US, "GMT%+03d:00", hours)));
        }
        return list;
    }

    public static TimeZoneItem getTimeZoneItem(Context context, int index) {
        return getTimeZoneList(context).get(index);
    }
}
