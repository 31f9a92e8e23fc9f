/*
 * Edits the start and end of a device's daily third-party push window. The push info arrives as
 * JSON in the launching intent, and each label opens a 24-hour time picker seeded from the current
 * "HH:mm" value. A confirmed pick is written into the shared info object and sent through the push
 * presenter. The labels redraw only when notifyAdapter reports the save.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.app.TimePickerDialog
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityAlarmTimeConfigBinding
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

/**
 * The daily time window of a device's third-party pushes, from the push info that the push page
 * hands over ("intent_device_event_push_info", JSON); each picked time is saved at once.
 */
@Route(path = "/alarmPush/timeConfig")
class DeviceAlarmPushTimeConfigActivity : BaseDeviceActivity<DciActivityAlarmTimeConfigBinding, DevicePushContract.Presenter>(),
    DevicePushContract.View {

    /**
     * Parsed once in initView and mutated in place by every pick, so each later save carries both
     * times.
     */
    private var info: QvAlarmQueryThirdPushInfo? = null

    override fun getViewBinding() = DciActivityAlarmTimeConfigBinding.inflate(inflater)

    override fun createPresenter(): DevicePushContract.Presenter = DevicePushPresenter(DevicePushModel(), this)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dci_alarm_time))
        info = QvGsonUtil.getInstance().fromJson(intent.getStringExtra("intent_device_event_push_info"), QvAlarmQueryThirdPushInfo::class.java)
        showTimes()
    }

    override fun setListener() {
        binding.tvStartTime.setOnClickListener { pickTime(true) }
        binding.tvEndTime.setOnClickListener { pickTime(false) }
    }

    override fun processLogic() {}

    private fun pickTime(start: Boolean) {
        // Without parsed push info, the click does nothing.
        val info = info ?: return
        // Expects "HH:mm": "08:30" gives hour 8 and minute 30; fewer than two parts fails the
        // destructuring.
        val (hour, minute) = (if (start) info.starttime else info.endtime).split(":").map { it.toInt() }
        TimePickerDialog(this, { _, h, m ->
            val time = "%02d:%02d".format(h, m)
            if (start) info.starttime = time else info.endtime = time
            // Position 0 is passed because this page has no list; notifyAdapter ignores it.
            p.updatePushMessage(uid, info, 0)
        }, hour, minute, true).show()
    }

    private fun showTimes() {
        binding.tvStartTime.text = info?.starttime
        binding.tvEndTime.text = info?.endtime
    }

    /** The picked time was saved. */
    override fun notifyAdapter(position: Int) = showTimes()

    override fun refreshPushData(info: QvAlarmQueryThirdPushInfo?) {}

    override fun showView() {}

    override fun hideView() {}
}
