package com.taltalia.eye.publico.widget.pickerview.bean

/**
 * A time given by week: the week-th weekday (0 Sunday .. 6 Saturday) of month, at time "HH:mm".
 */
class WeekTimeBean(val month: Int, val week: Int, val weekday: Int, val time: String) {

    fun before(other: WeekTimeBean): Boolean =
        compareValuesBy(this, other, { it.month }, { it.week }, { it.weekday }, { it.time }) < 0
}
