/*
 * Edits a device's clock, time zone and daylight saving time, then sends them through the
 * ViewModel on save. Taps open AlertDialogs: plain lists for the time zone and the DST type, and
 * NumberPicker wheels built by pick for the clock and the DST start and end. Each choice goes to
 * the ViewModel, and its LiveData then redraws the rows. The clock picked on this page is kept in
 * pickedTime, so later device answers do not overwrite it. The shared flag itemDeviceTimeStatus is
 * set just before a date is handed to setDstTimeByDateType, to mark which kind of date it is.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceTimeConfigVBinding
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The device's clock, time zone and daylight saving time (on or off, by date or by week, its
 * start and end). Each is picked here; save sends them all, the clock at the time shown.
 */
class DeviceTimeConfigVActivity : BaseDeviceVMActivity<DcActivityDeviceTimeConfigVBinding>() {

    /**
     * Because it is in the companion, the flag is one value shared by every instance of the page
     * rather than a per-page value.
     */
    companion object {
        /** The next date picked is for the device clock (true), or for daylight saving time. */
        var itemDeviceTimeStatus = false
    }

    /** A wheel of a picker: its range and value, and the labels of its values if not numbers. */
    private class Wheel(val range: IntRange, val value: Int, val labels: Array<String>? = null)

    /**
     * Koin's viewModel delegate supplies a ViewModel that survives configuration changes.
     */
    private val viewModel: DeviceTimeConfigVViewModel by viewModel()
    /**
     * Locale.US keeps the digits ASCII whatever the phone's locale, so the row text parses back
     * the same way.
     */
    private val clockFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    /**
     * Lazy because resources are not ready while the activity is being constructed; entry n labels
     * weekday value n, which runs 0 to 6.
     */
    private val weekdays by lazy { resources.getStringArray(R.array.dc_weekdays) }

    /** The clock picked here, which the device's answers do not replace. */
    private var pickedTime: String? = null

    override fun getViewBinding() = DcActivityDeviceTimeConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_device_time))
        with(binding) {
            ovDeviceTime.setOnClickListener { pickDeviceTime() }
            ovTimeZone.setOnClickListener {
                // The dialog reports only the chosen position, so setTimeZone can map it back only
                // if it reads the same list in the same order.
                val zones = CustomPickerViewData.getTimeZoneList(mContext).map { it.key }.toTypedArray()
                AlertDialog.Builder(mContext).setItems(zones) { _, which -> viewModel.setTimeZone(mContext, which) }.show()
            }
            ovDst.setOnClickListener { viewModel.switchDstEnable() }
            ovDstType.setOnClickListener {
                // Choice 0 maps to "date" and any other choice to "week", the two values
                // switchDstType accepts.
                AlertDialog.Builder(mContext).setItems(R.array.dc_dst_types) { _, which ->
                    viewModel.switchDstType(if (which == 0) "date" else "week")
                }.show()
            }
            ovDstStart.setOnClickListener { pickDst(true) }
            ovDstEnd.setOnClickListener { pickDst(false) }
            // Saves with whatever clock text the row shows at that moment: the device's, or the
            // one picked here.
            btnSave.setOnClickListener { viewModel.modifyDeviceTimeConfig(ovDeviceTime.nameEnd) }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        deviceTimeInfoState.observe(this@DeviceTimeConfigVActivity) {
            // Keeps the first 16 characters and turns the 't' separator into a space, so
            // "yyyy-MM-ddtHH:mm:ss" becomes "yyyy-MM-dd HH:mm", the form clockFormat parses.
            binding.ovDeviceTime.nameEnd = pickedTime ?: it.dateTime.substring(0, 16).replace('t', ' ')
            binding.ovTimeZone.nameEnd = it.timeZone
        }
        deviceTimeClickState.observe(this@DeviceTimeConfigVActivity) {
            // Remembering the pick keeps it on screen when deviceTimeInfoState fires again.
            pickedTime = it
            binding.ovDeviceTime.nameEnd = it
        }
        // Only the dst part of the general info drives these rows; a null dst leaves them as they
        // were.
        deviceGeneralInfoState.observe(this@DeviceTimeConfigVActivity) { info -> info.dst?.let { showDst(it) } }
    }

    override fun initData() {
        viewModel.queryDeviceTimeConfigInfo()
    }

    private fun showDst(dst: QvDeviceSummerTime) = with(binding) {
        ovDst.setSwitchStatus(dst.isEnabled)
        listOf(ovDstType, ovDstStart, ovDstEnd).forEach { it.visibility = if (dst.isEnabled) View.VISIBLE else View.GONE }
        // Any type other than "week" is shown as the date type, entry 0.
        ovDstType.nameEnd = resources.getStringArray(R.array.dc_dst_types)[if (dst.type == "week") 1 else 0]
        ovDstStart.nameEnd = dstText(dst, true)
        ovDstEnd.nameEnd = dstText(dst, false)
    }

    /**
     * Returns null when the helper has no time for this end. Otherwise a week type reads as
     * weekday label, week, month and time, and a date type reads as "MM-dd HH:mm".
     */
    private fun dstText(dst: QvDeviceSummerTime, start: Boolean): String? {
        if (dst.type == "week") {
            val time = if (start) QvDeviceSummerTimeUtil.getStartTimeByWeekType(dst, mContext) else QvDeviceSummerTimeUtil.getEndTimeByWeekType(dst, mContext)
            return time?.let { getString(R.string.dc_dst_week_time, weekdays[it.weekday], it.week, it.month, it.time) }
        }
        val time = if (start) QvDeviceSummerTimeUtil.getStartTimeByDateType(dst) else QvDeviceSummerTimeUtil.getEndTimeByDateType(dst)
        // Formatting in UTC matches the zone pickDst reads these dates in, so the hour shown is
        // the hour that will be edited.
        return time?.let { SimpleDateFormat("MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it) }
    }

    private fun pickDeviceTime() {
        // DateFormat.parse with a ParsePosition returns null on text it cannot read, and the
        // calendar then keeps the phone's current time.
        val now = Calendar.getInstance().apply { clockFormat.parse(binding.ovDeviceTime.nameEnd, ParsePosition(0))?.let { time = it } }
        // The month wheel runs 1..12 while Calendar months start at 0, hence +1 here and -1 below:
        // March is 2 in Calendar and shows as 3. IntArray's componentN functions destructure the
        // picked values in wheel order.
        pick(
            R.string.dc_device_time, Wheel(2000..2037, now.get(Calendar.YEAR)), Wheel(1..12, now.get(Calendar.MONTH) + 1),
            Wheel(1..31, now.get(Calendar.DAY_OF_MONTH)), Wheel(0..23, now.get(Calendar.HOUR_OF_DAY)), Wheel(0..59, now.get(Calendar.MINUTE))
        ) { (year, month, day, hour, minute) ->
            itemDeviceTimeStatus = true
            // Built in the phone's default time zone from the picked fields, with seconds set to
            // 0.
            viewModel.setDstTimeByDateType(false, Calendar.getInstance().apply { set(year, month - 1, day, hour, minute, 0) }.time)
        }
    }

    /** Picks the start (or the end) of daylight saving time, by its type. */
    private fun pickDst(start: Boolean) {
        // Nothing opens until the general info, with its dst, has been loaded.
        val dst = viewModel.deviceGeneralInfo?.dst ?: return
        val title = if (start) R.string.dc_dst_start else R.string.dc_dst_end
        if (dst.type == "week") {
            val time = (if (start) QvDeviceSummerTimeUtil.getStartTimeByWeekType(dst, mContext) else QvDeviceSummerTimeUtil.getEndTimeByWeekType(dst, mContext))
                ?: WeekTimeBean(1, 1, 0, "00:00")
            // The hour wheel starts from the text before ':', so "07:00" gives 7. The pick goes
            // back with zero minutes: hour 7 becomes "07:00".
            pick(title, Wheel(1..12, time.month), Wheel(1..5, time.week), Wheel(0..6, time.weekday, weekdays), Wheel(0..23, time.time.substringBefore(':').toInt())) { (month, week, weekday, hour) ->
                viewModel.setDstTimeByWeekType(mContext, start, WeekTimeBean(month, week, weekday, "%02d:00".format(hour)))
            }
        } else {
            // the helper keeps DST dates in UTC
            val time = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                (if (start) QvDeviceSummerTimeUtil.getStartTimeByDateType(dst) else QvDeviceSummerTimeUtil.getEndTimeByDateType(dst))?.let { this.time = it }
            }
            // The day wheel always offers 1..31, whatever the month.
            pick(title, Wheel(1..12, time.get(Calendar.MONTH) + 1), Wheel(1..31, time.get(Calendar.DAY_OF_MONTH)), Wheel(0..23, time.get(Calendar.HOUR_OF_DAY))) { (month, day, hour) ->
                itemDeviceTimeStatus = false
                // When toDate gives null, nothing is set and the earlier DST date stays.
                QvDeviceSummerTimeUtil.toDate(month.toString(), day.toString(), "%02d:00".format(hour))?.let { viewModel.setDstTimeByDateType(start, it) }
            }
        }
    }

    /** A dialog of the wheels; OK hands on their values. */
    private fun pick(title: Int, vararg wheels: Wheel, onPicked: (IntArray) -> Unit) {
        // min and max are set before displayedValues, because NumberPicker needs the labels to
        // cover max - min + 1 values; the weekday wheel 0..6 has seven.
        val pickers = wheels.map { w ->
            NumberPicker(mContext).apply {
                minValue = w.range.first
                maxValue = w.range.last
                displayedValues = w.labels
                value = w.value
            }
        }
        // Confirm hands on the wheels' values in the order they were passed; cancel changes
        // nothing.
        AlertDialog.Builder(mContext).setTitle(title)
            .setView(LinearLayout(mContext).apply { pickers.forEach { addView(it) } })
            .setPositiveButton(R.string.general_confirm) { _, _ -> onPicked(pickers.map { it.value }.toIntArray()) }
            .setNegativeButton(R.string.pickerview_cancel, null)
            .show()
    }
}
