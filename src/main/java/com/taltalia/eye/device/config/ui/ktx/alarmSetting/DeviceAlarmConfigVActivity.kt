/*
 * Lists a device's alarm rows and opens a detail page for the chosen one. processLogic asks the
 * repository which alarm events the device supports and hides the rows with no matching event
 * type. The row's index in alarms is the alarm type handed to DeviceAlarmConfigDetailVActivity, so
 * the list order must match that page's type numbering. The schedule row is always shown.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmConfigVBinding
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.device.model.IDeviceConfigVRepository
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The device's alarms: a row for each alarm event the device reports opens the alarm's page, the
 * last one the alarm schedule.
 */
class DeviceAlarmConfigVActivity : BaseDeviceActivity<DcActivityDeviceAlarmConfigVBinding, IPresenter>() {

    /**
     * Injected by Koin; the page loads its data itself rather than through a presenter.
     */
    private val repository: IDeviceConfigVRepository by inject()
    /** The alarm rows, in the order of the alarm types (AlarmEvent.type). */
    private val alarms by lazy { with(binding) { listOf(ovMotionDetection, ovVideoLost, ovVideoShelter, ovAlarmInput) } }

    override fun getViewBinding() = DcActivityDeviceAlarmConfigVBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_alarm_settings))
    }

    override fun processLogic() {
        // Bound to the activity's lifecycle, so the request stops with the page.
        lifecycleScope.launch {
            val events = repository.getDeviceSupportAlarmEventList(uid)
            // On failure, the rows keep their layout visibility and an SDK error message is shown.
            if (!events.retSuccess()) {
                showMessage(QvSdkErrorUtil.getSdkResult(events.code))
                return@launch
            }
            // Row i stays visible only if some event has type i: events of types 0 and 3 leave
            // motion detection and alarm input, and hide the other two.
            alarms.forEachIndexed { type, row -> row.visibility = if (events.result.any { it.type == type }) View.VISIBLE else View.GONE }
        }
    }

    override fun setListener() = with(binding) {
        // indexOf gives the row's type, 0 to 3, as the detail page's ALARM_TYPE.
        setClickEvent(*alarms.toTypedArray()) { row ->
            startActivity(DeviceAlarmConfigDetailVActivity::class.java) { it.putExtra(DeviceAlarmConfigDetailVActivity.ALARM_TYPE, alarms.indexOf(row)) }
        }
        ovAlarmSchedule.setOnClickListener { startActivity(DeviceAlarmScheduleConfigActivity::class.java) }
    }
}
