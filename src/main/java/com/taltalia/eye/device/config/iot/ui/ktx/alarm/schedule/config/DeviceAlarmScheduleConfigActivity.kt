/*
 * Loads the device's alarm schedule in a coroutine and stores it. It then asks the view model to
 * show one weekday, and redraws whenever that model emits a day. The user picks the source weekday
 * from a dialog and ticks the target weekdays in a row of check boxes built from the weekday
 * names. Save sends those boxes as a bit mask. The page finishes once the view model reports
 * success.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import android.app.AlertDialog
import android.os.Bundle
import android.widget.CheckBox
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityAlarmScheduleConfigBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Copies the alarm times of one weekday of the device's alarm schedule to the weekdays ticked,
 * and saves the schedule.
 */
class DeviceAlarmScheduleConfigActivity : BaseDeviceVMActivity<DcActivityAlarmScheduleConfigBinding>() {

    private val viewModel: DeviceAlarmScheduleConfigViewModel by viewModel()
    private val repository: DeviceConfigRepository by inject()
    /**
     * Indexed by week number, both for the checkbox order and for the dialog item index passed as
     * the week.
     */
    private val weekdays by lazy { resources.getStringArray(R.array.dc_weekdays) }
    /**
     * The box at index i stands for week i, so its position sets bit i of the saved mask.
     */
    private val boxes = mutableListOf<CheckBox>()
    private lateinit var schedule: AlarmConfigInfo

    override fun getViewBinding() = DcActivityAlarmScheduleConfigBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        setTitlebar(getString(R.string.dc_alarm_schedule))
        weekdays.forEach { day -> boxes.add(CheckBox(mContext).apply { text = day }.also { llWeeks.addView(it) }) }
        // Stays off until the first day is shown, so there is no save before the schedule is
        // loaded.
        btnSave.isEnabled = false
        ovDay.setOnClickListener {
            // The dialog item index is the week. Before the schedule has loaded, a pick does
            // nothing, because the lateinit field is not set yet.
            AlertDialog.Builder(mContext).setItems(weekdays) { _, week -> if (::schedule.isInitialized) viewModel.setInfo(schedule, week) }.show()
        }
        btnSave.setOnClickListener {
            // Sets bit i for each ticked box i; ticking boxes 1 and 3 gives 0b1010 = 10, and no
            // ticks gives 0.
            viewModel.save(boxes.foldIndexed(0) { week, mask, box -> if (box.isChecked) mask or (1 shl week) else mask })
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        configInfoState.observe(this@DeviceAlarmScheduleConfigActivity) { day ->
            binding.ovDay.nameEnd = weekdays[day.week]
            // One "start-end" line per time section; an empty day shows the "none" text.
            binding.tvSchedule.text = day.schedule.joinToString("\n") { "${it.start}-${it.end}" }.ifEmpty { getString(R.string.dc_schedule_none) }
            binding.btnSave.isEnabled = true
        }
        configSuccessState.observe(this@DeviceAlarmScheduleConfigActivity) { finish() }
    }

    /** Loads the schedule, and shows Monday's times. */
    override fun initData() {
        viewModel.launch {
            val ret = repository.getAlarmSchedule(viewModel.uid)
            if (ret.retSuccess()) {
                schedule = ret.result
                // Week 1 is shown first.
                viewModel.setInfo(schedule, 1)
            } else {
                viewModel.showResult(ret.code)
            }
            // Reported on both success and failure; retry runs this whole load again.
            viewModel.setLoadRet(ret.retSuccess())
        }
    }

    override fun retry() = initData()
}
