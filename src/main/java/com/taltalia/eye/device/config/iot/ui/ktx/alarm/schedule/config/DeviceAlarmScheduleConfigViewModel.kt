/*
 * Edits one day's alarm schedule and saves it to a set of weekdays. setInfo must run before save,
 * because it fills the lateinit config and showDay and posts showDay to configInfoState. save
 * applies showDay's schedule to a newInstance() of the config and sends that in the request. It
 * applies the schedule to the held config only in successCallback, which then posts true to
 * configSuccessState.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.entity.getDay
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvDataUtil

class DeviceAlarmScheduleConfigViewModel(private val repository: DeviceConfigRepository) : BaseDeviceViewModel() {
    val configInfoState = MutableLiveData<AlarmConfigInfo.Day>()
    val configSuccessState = MutableLiveData<Boolean>()
    private var week = 0
    private lateinit var alarmConfigInfo:AlarmConfigInfo
    private lateinit var showDay:AlarmConfigInfo.Day


    private fun setDay(
        info: AlarmConfigInfo,
        week: Int,
        day: AlarmConfigInfo.Day
    ) {
        // A null dayList changes nothing. Each day that QvDataUtil.getIntState matches against
        // week has its whole schedule replaced.
        info.dayList?.forEach { weekDay ->
            if (QvDataUtil.getIntState(week, weekDay.week)) {
                weekDay.schedule.clear()
                weekDay.schedule.addAll(day.newInstance().schedule)
            }
        }
    }

    fun save(week: Int) {
        val info = alarmConfigInfo.newInstance()
        setDay(info, week, showDay)
        setInfo(
            provider = { repository.setAlarmSchedule(uid, info) },
            successCallback = {
                setDay(alarmConfigInfo, week, showDay)
                configSuccessState.postValue(true)
            }
        )
    }

    fun setInfo(
        alarmConfigInfo: AlarmConfigInfo,
        week: Int
    ) {
        this.alarmConfigInfo = alarmConfigInfo
        this.week = week
        // When no day is stored for week, an empty Day for that week is used, so showDay is always
        // set.
        showDay = getDay(alarmConfigInfo, week) ?: AlarmConfigInfo.Day(week, arrayListOf())
        showDay = showDay.newInstance()
        configInfoState.postValue(showDay)
    }


}
