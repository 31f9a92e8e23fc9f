/*
 * Shows and edits a device's daylight saving start and end, which are kept either by date or by
 * week. The presenter loads and holds the general settings. showDaylightTimeSetting renders them,
 * and each label opens a dialog of NumberPickers seeded from the held values. A confirmed pick
 * goes back to the presenter in the matching form, and the save button sends the presenter's whole
 * setting.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivitySummerTimeSettingBinding
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.config.iot.ui.model.SummerTimeSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.SummerTimeSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

/**
 * A device's daylight saving time: its start and end, by date or by week as the device keeps it;
 * each is picked in a dialog and the whole is saved with the save button.
 */
class SummerTimeSettingActivity : BaseDeviceActivity<DciActivitySummerTimeSettingBinding, SummerTimeSettingContract.Presenter>(),
    SummerTimeSettingContract.View {

    override fun getViewBinding() = DciActivitySummerTimeSettingBinding.inflate(inflater)

    override fun createPresenter(): SummerTimeSettingContract.Presenter = SummerTimeSettingPresenter(SummerTimeSettingModel(), this)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dci_summer_time))
    }

    override fun setListener() {
        binding.tvStartTime.setOnClickListener { pickTime(true) }
        binding.tvEndTime.setOnClickListener { pickTime(false) }
        // Saves everything the presenter holds, not just the last pick.
        binding.btSave.setOnClickListener { p.saveDeviceGeneralSettingInfo() }
    }

    override fun processLogic() {
        // Loading goes through the presenter; nothing is shown until showDaylightTimeSetting
        // receives a setting with dst.
        p.queryDeviceTimeConfigInfo()
    }

    /** month, day, week, weekday and time of the start or the end */
    private fun fields(dst: QvDeviceSummerTime, start: Boolean) =
        if (start) listOf(dst.startMonth, dst.startDay, dst.startWeek, dst.startWeekday, dst.startTime)
        else listOf(dst.endMonth, dst.endDay, dst.endWeek, dst.endWeekday, dst.endTime)

    private fun describe(dst: QvDeviceSummerTime, start: Boolean): String {
        // All five fields are read; which of them are used depends on the type.
        val (month, day, week, weekday, time) = fields(dst, start)
        return if (dst.type == "week") {
            // Week mode shows month, week, a weekday name indexed by the weekday number, and time;
            // the weekday must parse as an Int within the names array.
            getString(R.string.dci_dst_week_time, month, week, resources.getStringArray(R.array.dci_weekdays)[weekday.toInt()], time)
        } else {
            // Date mode ignores week and weekday.
            getString(R.string.dci_dst_date_time, month, day, time)
        }
    }

    /** Pickers of month, day (or week and weekday), hour and minute, starting at the current value. */
    private fun pickTime(start: Boolean) {
        // Nothing is loaded yet, or the setting has no dst, so no dialog opens.
        val dst = p.getDeviceGeneralInfoState()?.dst ?: return
        // Any type other than "week" is treated as date mode.
        val byWeek = dst.type == "week"
        val (month, day, week, weekday, time) = fields(dst, start)
        // A null time gives a single empty part, so the hour and minute pickers fall back to 0.
        val hourMinute = time.orEmpty().split(":")
        // Week mode has five pickers: month, week 1..5, weekday 0..6, hour and minute. Date mode
        // has four: month, day 1..31, hour and minute.
        val ranges = if (byWeek) listOf(1..12, 1..5, 0..6, 0..23, 0..59) else listOf(1..12, 1..31, 0..23, 0..59)
        // Built in the same order as ranges, so index i seeds picker i.
        val values = (if (byWeek) listOf(month, week, weekday) else listOf(month, day)) + hourMinute
        val row = LinearLayout(this)
        val pickers = ranges.mapIndexed { i, range ->
            NumberPicker(this).apply {
                minValue = range.first
                maxValue = range.last
                // A missing or non-numeric value starts the picker at its lowest value: a month of
                // "x" starts at 1.
                value = values.getOrNull(i)?.toIntOrNull() ?: range.first
                // Zero width with weight 1 gives each picker an equal share of the row.
                row.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        AlertDialog.Builder(this).setView(row)
            .setNegativeButton(R.string.pickerview_cancel, null)
            .setPositiveButton(R.string.general_confirm) { _, _ ->
                val v = pickers.map { it.value }
                // The last two pickers are always hour and minute in both modes; 7 and 5 become
                // "07:05".
                val picked = "%02d:%02d".format(v[v.size - 2], v[v.size - 1])
                if (byWeek) {
                    // In week mode v[0] is the month, v[1] the week and v[2] the weekday.
                    p.setDstTimeByWeekType(this, start, WeekTimeBean(v[0], v[1], v[2], picked))
                } else {
                    // In date mode v[0] is the month and v[1] the day, turned into a Date by the
                    // util together with the time.
                    p.setDstTimeByDateType(start, QvDeviceSummerTimeUtil.toDate(v[0].toString(), v[1].toString(), picked))
                }
            }.show()
    }

    override fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?) {
        // Without a daylight saving part, the labels are left as they are.
        val dst = info?.dst ?: return
        binding.tvDstType.setText(if (dst.type == "week") R.string.dci_dst_by_week else R.string.dci_dst_by_date)
        binding.tvStartTime.text = describe(dst, true)
        binding.tvEndTime.text = describe(dst, false)
    }

    override fun showView() {
        binding.root.visibility = View.VISIBLE
    }

    override fun hideView() {
        binding.root.visibility = View.GONE
    }
}
