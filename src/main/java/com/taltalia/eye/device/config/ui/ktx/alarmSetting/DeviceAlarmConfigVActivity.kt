package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.os.Bundle
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmConfigVBinding
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.base.SimpleIPresenter

/**
 * The device's alarms: each row opens the alarm's page, the last one the alarm schedule.
 */
class DeviceAlarmConfigVActivity : BaseDeviceActivity<DcActivityDeviceAlarmConfigVBinding, IPresenter>() {

    override fun getViewBinding() = DcActivityDeviceAlarmConfigVBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_alarm_settings))
    }

    override fun setListener() = with(binding) {
        val alarms = listOf(ovMotionDetection, ovVideoLost, ovVideoShelter, ovAlarmInput)
        setClickEvent(*alarms.toTypedArray()) { row ->
            startActivity(DeviceAlarmConfigDetailVActivity::class.java) { it.putExtra(DeviceAlarmConfigDetailVActivity.ALARM_TYPE, alarms.indexOf(row)) }
        }
        ovAlarmSchedule.setOnClickListener { startActivity(DeviceAlarmScheduleConfigActivity::class.java) }
    }
}
