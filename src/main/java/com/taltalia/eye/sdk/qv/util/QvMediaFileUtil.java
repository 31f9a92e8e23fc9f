/*
 * Gives a media file's start time as a Calendar, the form Picture's time marks use.
 */
package com.taltalia.eye.sdk.qv.util;

import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.Calendar;

public class QvMediaFileUtil {

    public static Calendar getFileBeginTime(QvMediaFile file) {
        return file.getStartTime().toCalendar();
    }
}
