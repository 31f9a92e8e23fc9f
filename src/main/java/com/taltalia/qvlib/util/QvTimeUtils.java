/*
 * Converts between device time strings, Date and epoch milliseconds, reading and writing in the
 * phone's default time zone.
 */
package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the devices write them: "yyyy-MM-dd HH:mm:ss". */
public class QvTimeUtils {

    /**
     * A fresh formatter per call, since SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public static Date string2Date(String time) {
        try {
            return format().parse(time);
        } catch (ParseException e) {
            // A string that does not parse becomes an unchecked exception whose message is the
            // input.
            throw new IllegalArgumentException(time, e);
        }
    }

    public static long string2Milliseconds(String time) {
        return string2Date(time).getTime();
    }

    public static String milliseconds2String(long millis) {
        return format().format(new Date(millis));
    }
}
