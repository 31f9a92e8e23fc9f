/*
 * Loads a device's general settings once, keeps them in memory while the user edits the daylight
 * saving start and end, and sends them back on save. queryDeviceTimeConfigInfo must succeed first:
 * until it does, the cached settings are null, so the setters change nothing and saving is
 * skipped. Each setter writes one end of the period through QvDeviceSummerTimeUtil. It then moves
 * the other end so that it does not fall before the start, and redraws the view from the same
 * cached object.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import android.content.Context
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Calendar
import java.util.Date

class SummerTimeSettingPresenter(model: SummerTimeSettingContract.Model, view: SummerTimeSettingContract.View) :
    BaseDevicePresenter<SummerTimeSettingContract.Model, SummerTimeSettingContract.View>(model, view),
    SummerTimeSettingContract.Presenter {

    /**
     * Shared state for every method. It is null until a query succeeds, and it is replaced on each
     * successful query. The setters change its dst object in place, so the view and the next save
     * both see the user's edits.
     */
    private var deviceGeneralInfoState: QvDeviceGeneralSettingInfo? = null

    override fun getDeviceGeneralInfoState(): QvDeviceGeneralSettingInfo? {
        return deviceGeneralInfoState
    }

    /**
     * The model's callback handles both outcomes. On success it caches the result, rewrites "0"
     * week or day values as "1" before the view sees them, and shows the settings. On a null or
     * non-zero-code reply it hides the settings and shows the SDK error text. The loading
     * indicator is hidden in both cases.
     */
    override fun queryDeviceTimeConfigInfo() {
        v?.showLoading()
        m?.getDeviceGeneralSettingInfo(v?.getDevice()?.cid) {
            if (it != null && it.code == 0) {
                deviceGeneralInfoState = it.result
                // a week or day value of "0" is not valid, fall back to "1"
                if (deviceGeneralInfoState?.dst?.startWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.startWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.endWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.endWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.startDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.startDay = "1"
                }
                if (deviceGeneralInfoState?.dst?.endDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.endDay = "1"
                }
                v?.showDaylightTimeSetting(deviceGeneralInfoState)
                v?.showView()
            } else {
                v?.hideView()
                ToastUtils.showS(it?.let { result -> QvSdkErrorUtil.getSdkResult(result.code) })
            }
            v?.hideLoading()
        }
    }

    /**
     * Saves the whole cached settings object, not just the dst part. With nothing cached, no
     * request is made and no loading indicator appears.
     */
    override fun saveDeviceGeneralSettingInfo() {
        val generalInfo = deviceGeneralInfoState
        if (generalInfo != null) {
            v?.showLoading()
            m?.saveDeviceGeneralSettingInfo(v?.getDevice()?.cid, generalInfo) { errorCode: Int ->
                if (errorCode == 0) {
                    ToastUtils.showS(R.string.general_modify_success)
                } else {
                    ToastUtils.showS(QvSdkErrorUtil.getSdkResult(errorCode))
                }
                v?.hideLoading()
            }
        }
    }

    /**
     * A null date is ignored. The period is corrected after the new value is written, so that
     * correctTimeByDateType compares it against the other end as it stands now.
     */
    override fun setDstTimeByDateType(startTime: Boolean, dateByDate: Date?) {
        if (dateByDate == null) return
        if (startTime) {
            getDst()?.run { QvDeviceSummerTimeUtil.setStartTimeByDateType(this, dateByDate) }
        } else {
            getDst()?.run { QvDeviceSummerTimeUtil.setEndTimeByDateType(this, dateByDate) }
        }
        correctTimeByDateType(startTime, dateByDate)
        v?.showDaylightTimeSetting(deviceGeneralInfoState)
    }

    override fun setDstTimeByWeekType(context: Context, startTime: Boolean, dateByWeek: WeekTimeBean?) {
        if (dateByWeek == null) return
        if (startTime) {
            getDst()?.run { QvDeviceSummerTimeUtil.setStartTimeByWeekType(this, dateByWeek) }
        } else {
            getDst()?.run { QvDeviceSummerTimeUtil.setEndTimeByWeekType(this, dateByWeek) }
        }
        correctTimeByWeekType(context, startTime, dateByWeek)
        v?.showDaylightTimeSetting(deviceGeneralInfoState)
    }

    /**
     * If a new start is later than the end, or no end can be read, the end becomes start plus one
     * hour. For example, a start of 10:00 against an end of 09:00 sets the end to 11:00. A new end
     * earlier than the start, or with no start to read, sets the start to one hour before it.
     */
    private fun correctTimeByDateType(startTime: Boolean, timeByDate: Date) {
        if (startTime) {
            val endDate = getDst()?.run { QvDeviceSummerTimeUtil.getEndTimeByDateType(this) }
            if (endDate == null || timeByDate.after(endDate)) {
                val c = Calendar.getInstance()
                c.time = timeByDate
                c.add(Calendar.HOUR, 1)
                getDst()?.run { QvDeviceSummerTimeUtil.setEndTimeByDateType(this, c.time) }
            }
        } else {
            val startDate = getDst()?.run { QvDeviceSummerTimeUtil.getStartTimeByDateType(this) }
            if (startDate == null || timeByDate.before(startDate)) {
                val c = Calendar.getInstance()
                c.time = timeByDate
                c.add(Calendar.HOUR, -1)
                getDst()?.run { QvDeviceSummerTimeUtil.setStartTimeByDateType(this, c.time) }
            }
        }
    }

    /**
     * Unlike the date form, there is no one-hour gap: the other end is set to the very same week
     * value. A start that is equal to or after the end moves the end. An end moves the start only
     * when the end is strictly before it.
     */
    private fun correctTimeByWeekType(context: Context, startTime: Boolean, timeByWeek: WeekTimeBean) {
        if (startTime) {
            val endDate = getDst()?.run { QvDeviceSummerTimeUtil.getEndTimeByWeekType(this, context) }
            if (endDate == null || !timeByWeek.before(endDate)) {
                getDst()?.run { QvDeviceSummerTimeUtil.setEndTimeByWeekType(this, timeByWeek) }
            }
        } else {
            val startDate = getDst()?.run { QvDeviceSummerTimeUtil.getStartTimeByWeekType(this, context) }
            if (startDate == null || timeByWeek.before(startDate)) {
                getDst()?.run { QvDeviceSummerTimeUtil.setStartTimeByWeekType(this, timeByWeek) }
            }
        }
    }

    /**
     * Null whenever no settings have been loaded or the settings carry no dst part.
     */
    private fun getDst(): QvDeviceSummerTime? {
        return deviceGeneralInfoState?.dst
    }
}
