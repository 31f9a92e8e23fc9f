package com.taltalia.eye.device.config.iot.time.util

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes a DST start or end as a Date (date type: month, day and time of a year) or as a
 * WeekTimeBean (week type); a value that is not a valid date or week time reads as null.
 */
object QvDeviceSummerTimeUtil {

    /** In UTC: no local clock change falls into a DST period. */
    private fun dateFormat() = SimpleDateFormat("M d HH:mm", Locale.US).apply {
        isLenient = false
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** The date of month/day at time "HH:mm", or null. */
    fun toDate(month: String?, day: String?, time: String?): Date? =
        try {
            dateFormat().parse("$month $day $time")
        } catch (e: ParseException) {
            null
        }

    private fun toWeek(month: String?, week: String?, weekday: String?, time: String?): WeekTimeBean? {
        return WeekTimeBean(month?.toIntOrNull() ?: return null, week?.toIntOrNull() ?: return null,
            weekday?.toIntOrNull() ?: return null, time ?: return null)
    }

    fun getStartTimeByDateType(dst: QvDeviceSummerTime): Date? = toDate(dst.startMonth, dst.startDay, dst.startTime)

    fun getEndTimeByDateType(dst: QvDeviceSummerTime): Date? = toDate(dst.endMonth, dst.endDay, dst.endTime)

    fun setStartTimeByDateType(dst: QvDeviceSummerTime, date: Date) {
        val (month, day, time) = dateFormat().format(date).split(" ")
        dst.startMonth = month
        dst.startDay = day
        dst.startTime = time
    }

    fun setEndTimeByDateType(dst: QvDeviceSummerTime, date: Date) {
        val (month, day, time) = dateFormat().format(date).split(" ")
        dst.endMonth = month
        dst.endDay = day
        dst.endTime = time
    }

    fun getStartTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        toWeek(dst.startMonth, dst.startWeek, dst.startWeekday, dst.startTime)

    fun getEndTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        toWeek(dst.endMonth, dst.endWeek, dst.endWeekday, dst.endTime)

    fun setStartTimeByWeekType(dst: QvDeviceSummerTime, week: WeekTimeBean) {
        dst.startMonth = week.month.toString()
        dst.startWeek = week.week.toString()
        dst.startWeekday = week.weekday.toString()
        dst.startTime = week.time
    }

    fun setEndTimeByWeekType(dst: QvDeviceSummerTime, week: WeekTimeBean) {
        dst.endMonth = week.month.toString()
        dst.endWeek = week.week.toString()
        dst.endWeekday = week.weekday.toString()
        dst.endTime = week.time
    }
}
