package com.taltalia.eye.device.config.util

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Calendar
import java.util.Date

/**
 * Reads and writes the start and end of daylight saving time: by date as a Date in this year, by
 * week as a WeekTimeBean. A value that cannot be read gives null.
 */
object QvDeviceSummerTimeUtil {

    private fun date(month: String?, day: String?, hour: String?): Date? {
        val m = month?.toIntOrNull() ?: return null
        val d = day?.toIntOrNull() ?: return null
        val h = hour?.toIntOrNull() ?: return null
        return Calendar.getInstance().apply {
            set(get(Calendar.YEAR), m - 1, d, h, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    /** month, day and hour of the time. */
    private fun parts(time: Date) = Calendar.getInstance().run {
        this.time = time
        Triple((get(Calendar.MONTH) + 1).toString(), get(Calendar.DAY_OF_MONTH).toString(), get(Calendar.HOUR_OF_DAY).toString())
    }

    private fun week(month: String?, week: String?, weekday: String?, hour: String?): WeekTimeBean? {
        return WeekTimeBean(
            month?.toIntOrNull() ?: return null, week?.toIntOrNull() ?: return null,
            weekday?.toIntOrNull() ?: return null, hour?.toIntOrNull() ?: return null
        )
    }

    fun getStartTimeByDateType(dst: QvDeviceSummerTime): Date? = date(dst.startMonth, dst.startDay, dst.startHour)

    fun getEndTimeByDateType(dst: QvDeviceSummerTime): Date? = date(dst.endMonth, dst.endDay, dst.endHour)

    fun setStartTimeByDateType(dst: QvDeviceSummerTime, time: Date) {
        parts(time).let { (month, day, hour) -> dst.startMonth = month; dst.startDay = day; dst.startHour = hour }
    }

    fun setEndTimeByDateType(dst: QvDeviceSummerTime, time: Date) {
        parts(time).let { (month, day, hour) -> dst.endMonth = month; dst.endDay = day; dst.endHour = hour }
    }

    fun getStartTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        week(dst.startMonth, dst.startWeek, dst.startWeekday, dst.startHour)

    fun getEndTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        week(dst.endMonth, dst.endWeek, dst.endWeekday, dst.endHour)

    fun setStartTimeByWeekType(dst: QvDeviceSummerTime, time: WeekTimeBean) {
        dst.startMonth = time.month.toString()
        dst.startWeek = time.week.toString()
        dst.startWeekday = time.weekday.toString()
        dst.startHour = time.hour.toString()
    }

    fun setEndTimeByWeekType(dst: QvDeviceSummerTime, time: WeekTimeBean) {
        dst.endMonth = time.month.toString()
        dst.endWeek = time.week.toString()
        dst.endWeekday = time.weekday.toString()
        dst.endHour = time.hour.toString()
    }
}
