/*
 * Holds a device's general settings (time zone, clock and daylight-saving rules) for a time
 * settings screen and sends edits back through the repository. queryDeviceTimeConfigInfo loads the
 * settings, turns "0" week and day values into "1", and posts the same object to two LiveData.
 * Later edits change that object in place through deviceGeneralInfo and the dst getter, then post
 * it again. DST picker results are stored first and then the other bound is adjusted so the start
 * stays before the end. Every editor reads deviceGeneralInfoState, so no edit takes effect until a
 * load has posted a value.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.qvmvvm.core.base.retSuccess
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DeviceTimeConfigVViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceTimeConfigVContract.ViewModel {

    /**
     * Backs deviceGeneralInfo and is posted again after every edit, so observers always get the
     * one shared object.
     */
    internal val deviceGeneralInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /**
     * Posted only on load and on a time zone change, so its observers are not refreshed by DST
     * edits.
     */
    internal val deviceTimeInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /**
     * Receives the formatted "yyyy-MM-dd HH:mm" string when the picker is editing the device clock
     * rather than a DST bound.
     */
    val deviceTimeClickState = MutableLiveData<String>()

    /**
     * Day values must be in 1..31 and weekday values in 0..6. Non-numeric text such as "" or "x"
     * fails toIntOrNull and counts as invalid.
     */
    private fun checkDayValueValid(isDayType: Boolean, value: String): Boolean {
        val v = value.toIntOrNull() ?: return false
        return if (isDayType) v in 1..31 else v in 0..6
    }

    /**
     * Replaces out-of-range values after a type switch. Date type resets a bad startDay or endDay
     * to "1", and week type resets a bad startWeekday or endWeekday to "0". Any other type becomes
     * date type with both days set to "1". A null dst is left alone.
     */
    private fun correctDstInfo(dst: QvDeviceSummerTime?) {
        dst ?: return
        when (dst.type) {
            "date" -> {
                dst.startDay = checkDayValueValid(true, dst.startDay).let {
                    if (it) {
                        dst.startDay
                    } else {
                        "1"
                    }
                }
                dst.endDay = checkDayValueValid(true, dst.endDay).let {
                    if (it) {
                        dst.endDay
                    } else {
                        "1"
                    }
                }
            }

            "week" -> {
                dst.startWeekday = checkDayValueValid(false, dst.startWeekday).let {
                    if (it) {
                        dst.startWeekday
                    } else {
                        "0"
                    }
                }
                dst.endWeekday = checkDayValueValid(false, dst.endWeekday).let {
                    if (it) {
                        dst.endWeekday
                    } else {
                        "0"
                    }
                }
            }

            else -> {
                dst.type = "date"
                dst.startDay = "1"
                dst.endDay = "1"
            }
        }
    }

    /**
     * Keeps the start before the end. A picked start later than the stored end (or with no stored
     * end) makes the end one hour after it, e.g. 10:00 gives 11:00. An end earlier than the stored
     * start makes the start one hour before it.
     */
    private fun correctTimeByDateType(isStartTime: Boolean, time: Date) {
        if (isStartTime) {
            val oldEndTime = dst?.let { QvDeviceSummerTimeUtil.getEndTimeByDateType(it) }
            if (oldEndTime == null || time.after(oldEndTime)) {
                val newTime = Calendar.getInstance()
                newTime.time = time
                // Calendar.add carries into the date, so a start of 23:30 gives an end of 00:30 on
                // the next day.
                newTime.add(Calendar.HOUR, 1)
                dst?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, newTime.time) }
            }
        } else {
            val oldStartTime = dst?.let { QvDeviceSummerTimeUtil.getStartTimeByDateType(it) }
            if (oldStartTime == null || time.before(oldStartTime)) {
                val newTime = Calendar.getInstance()
                newTime.time = time
                newTime.add(Calendar.HOUR, -1)
                dst?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, newTime.time) }
            }
        }
    }

    /**
     * Unlike the date version, this copies the picked value onto the other bound instead of
     * shifting it by an hour. For example, a start picked after the stored end makes the end equal
     * to that start.
     */
    private fun correctTimeByWeekType(context: Context, isStartTime: Boolean, time: WeekTimeBean) {
        if (isStartTime) {
            val oldEndTime = dst?.let { QvDeviceSummerTimeUtil.getEndTimeByWeekType(it, context) }
            // Unlike the end branch, a start equal to the stored end also counts, because of
            // !before.
            if (oldEndTime == null || !time.before(oldEndTime)) {
                dst?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, time) }
            }
        } else {
            val oldStartTime = dst?.let { QvDeviceSummerTimeUtil.getStartTimeByWeekType(it, context) }
            if (oldStartTime == null || time.before(oldStartTime)) {
                dst?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, time) }
            }
        }
    }

    /**
     * Read fresh on every access from the posted LiveData value. It is null until a load has
     * posted, and every setter then does nothing.
     */
    private val dst: QvDeviceSummerTime? get() = deviceGeneralInfo?.dst

    override val deviceGeneralInfo: QvDeviceGeneralSettingInfo? get() = deviceGeneralInfoState.value

    /**
     * Changes dateTime on the shared object, then sends the whole object. The value sent may be
     * null if no load has posted yet.
     */
    override fun modifyDeviceTimeConfig(deviceTime: String) {
        // "yyyy-MM-dd HH:mm" -> "yyyy-MM-ddtHH:mm:00z"
        deviceGeneralInfo?.let { deviceGeneralInfo ->
            deviceGeneralInfo.dateTime = deviceTime.replace(" ", "t") + ":00z"
        }
        launch {
            val ret = repository.setDeviceGeneralSettingInfo(uid, deviceGeneralInfo)
            if (ret.retSuccess()) showMessage(R.string.general_modify_success) else showResult(ret)
        }
    }

    override fun queryDeviceTimeConfigInfo() {
        launch {
            // On success the day and week fixes below run before anything is posted, so observers
            // never see the "0" values.
            val ret = repository.getDeviceGeneralSettingInfo(uid)
            if (ret.retSuccess()) {
                // A value of "0" is not a valid week/day index, default it to "1"
                if (ret.result?.dst?.startWeek.equals("0")) {
                    ret.result?.dst?.startWeek = "1"
                }
                if (ret.result?.dst?.endWeek.equals("0")) {
                    ret.result?.dst?.endWeek = "1"
                }
                if (ret.result?.dst?.startDay.equals("0")) {
                    ret.result?.dst?.startDay = "1"
                }
                if (ret.result?.dst?.endDay.equals("0")) {
                    ret.result?.dst?.endDay = "1"
                }
                // postValue applies later on the main thread, so deviceGeneralInfo keeps returning
                // the old value until then.
                deviceGeneralInfoState.postValue(ret.result)
                deviceTimeInfoState.postValue(ret.result)
            } else {
                showResult(ret.code)
            }
            // Runs on both success and failure, so the screen leaves its loading state either way.
            setLoadRet(ret.retSuccess())
        }
    }

    override fun retry() {
        queryDeviceTimeConfigInfo()
    }

    /**
     * While the activity's itemDeviceTimeStatus flag is set, the picked time is meant for the
     * device clock and is only formatted and posted. Otherwise it becomes a DST bound and the
     * other bound is corrected.
     */
    override fun setDstTimeByDateType(isStartTime: Boolean, time: Date?) {
        time ?: return
        val isTimeStatus = DeviceTimeConfigVActivity.itemDeviceTimeStatus
        if (isTimeStatus) {
            val dateTime = stampToTime(time.time)
            deviceTimeClickState.postValue(dateTime)
        } else {
            if (isStartTime) {
                dst?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, time) }
            } else {
                dst?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, time) }
            }
            correctTimeByDateType(isStartTime, time)
            deviceGeneralInfoState.postValue(deviceGeneralInfo)
        }
    }

    @Throws(Exception::class)
    fun stampToTime(s: Long): String {
        // Uses the default locale and time zone, and its pattern is the input that
        // modifyDeviceTimeConfig expects.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date = Date(s)
        return format.format(date)
    }

    /**
     * Unlike the date-type setter, this does not check itemDeviceTimeStatus, so the picked week
     * time is always applied to DST.
     */
    override fun setDstTimeByWeekType(context: Context, isStartTime: Boolean, time: WeekTimeBean?) {
        time ?: return
        if (isStartTime) {
            dst?.let {
                QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, time)
            }
        } else {
            dst?.let {
                QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, time)
            }
        }
        correctTimeByWeekType(context, isStartTime, time)
        deviceGeneralInfoState.postValue(deviceGeneralInfo)
    }

    override fun setTimeZone(context: Context, index: Int) {
        deviceGeneralInfo?.let {
            val key = CustomPickerViewData.getTimeZoneItem(context, index).key
            // Posting only on a real change avoids refreshing both observers when the same zone is
            // picked again.
            if (key != it.timeZone) {
                it.timeZone = key
                deviceTimeInfoState.postValue(deviceGeneralInfo)
                deviceGeneralInfoState.postValue(deviceGeneralInfo)
            }
        }
    }

    override fun switchDstEnable() {
        deviceGeneralInfo?.dst?.let {
            // Flips the stored flag in place, so calling this twice restores the original state.
            it.isEnabled = !it.isEnabled
            deviceGeneralInfoState.postValue(deviceGeneralInfo)
        }
    }

    override fun switchDstType(type: String) {
        // Picking the current type does nothing. A new type triggers correctDstInfo so the values
        // left from the old type fit the new one.
        if (type != deviceGeneralInfo?.dst?.type) {
            deviceGeneralInfo?.dst?.let { dst ->
                dst.type = type
                correctDstInfo(dst)
            }
            deviceGeneralInfoState.postValue(deviceGeneralInfo)
        }
    }

}
