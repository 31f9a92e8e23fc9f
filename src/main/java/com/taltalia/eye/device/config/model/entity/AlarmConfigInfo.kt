package com.taltalia.eye.device.config.model.entity

/**
 * A device's alarm schedule: for each weekday (week 0 Sunday to 6) the times of day when alarms
 * go off.
 */
class AlarmConfigInfo(val dayList: List<Day>?) {

    fun newInstance() = AlarmConfigInfo(dayList?.map { it.newInstance() })

    class Day(val week: Int, val schedule: ArrayList<TimeSection>) {

        fun newInstance() = Day(week, ArrayList(schedule))
    }

    /** From start to end, "HH:mm". */
    class TimeSection(val start: String, val end: String)
}

/** The schedule's day of that weekday. */
fun getDay(info: AlarmConfigInfo, week: Int): AlarmConfigInfo.Day? = info.dayList?.find { it.week == week }
