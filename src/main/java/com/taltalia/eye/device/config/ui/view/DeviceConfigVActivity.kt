/*
 * Shows the remote configuration menu for one device and opens a settings screen for each row that
 * is tapped. initView reads the device model, channel count, uid and category from the launching
 * intent into fields. setListener later copies those fields into the intents it builds, so
 * initView must run before any click. The sound and light row is shown only when the device map
 * entry for the uid reports that ability, and the category then decides which of two sound and
 * light screens opens.
 */
package com.taltalia.eye.device.config.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceConfigVBinding
import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity
import com.taltalia.eye.device.config.ui.model.DeviceConfigVModel
import com.taltalia.eye.device.config.ui.presenter.DeviceConfigVPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.manager.DeviceManager

class DeviceConfigVActivity : BaseDeviceActivity<DcActivityDeviceConfigVBinding, DeviceConfigVContract.Presenter>(), DeviceConfigVContract.View {
    var deviceType: String? = null
    /**
     * initView replaces this 0 with the intent's value, or with 1 when that extra is missing, so a
     * missing category takes the non-NVR branch.
     */
    var categoryType: Int = 0
    /**
     * Channel count forwarded to the alarm, video plan and video encode screens; it stays 1 when
     * the intent has no such extra.
     */
    var channelNumSize: Int = 1
    var uId = ""

    override fun initView(savedInstanceState: Bundle?) {
        deviceType = intent.getStringExtra("deviceModel")
        channelNumSize = intent.getIntExtra("device_channel_list", 1)
        // When the extra is absent, toString gives the text "null", so uId is never null and that
        // text is what gets looked up and forwarded.
        uId = intent.getStringExtra("intent_device_uid").toString()
        categoryType = intent.getIntExtra("device_type", 1)

        setTitlebar(getString(R.string.device_remote_configuration))
        // This is false when the map has no entry for the uid, when the entry's deviceAbility is
        // null, or when the ability lacks sound and light support.
        val isSoundAndLight = DeviceManager.getDeviceMap()[uId]?.let {
            it.deviceAbility != null && it.deviceAbility.isSupportSoundAndLightControl
        }?:false
        // The row is only ever made visible here and never hidden, so its starting visibility
        // comes from the layout.
        if (isSoundAndLight) {
            binding.ovSoundLightSettings.visibility = View.VISIBLE
        }
    }

    override fun setListener() {
        super.setListener()
        // Only these eight views get the handler, and the when below has no else branch, so each
        // tap matches exactly one row by reference.
        setClickEvent(binding.ovStorageManage, binding.ovAdvanceSettings, binding.ovDetail,
                binding.ovControl, binding.ovAlarmSettings, binding.ovVideoProgram,
                binding.ovVideoEncode, binding.ovSoundLightSettings) {
            when {
                // The detail, storage and advanced screens are started by class alone, with no
                // extras passed from here.
                it == binding.ovDetail -> startActivity(DeviceDetailVActivity::class.java)
                it == binding.ovControl -> startActivity(Intent(activity, DeviceControlVActivity::class.java).apply {
                    // Inside apply, this refers to the Intent, so the qualified this is needed to
                    // read the activity's fields; each key must match what the target screen
                    // reads.
                    putExtra("intent_device_uid", this@DeviceConfigVActivity.uId)
                })
                it == binding.ovAlarmSettings -> startActivity(Intent(activity, DeviceAlarmConfigVActivity::class.java).apply {
                    putExtra("deviceModel", this@DeviceConfigVActivity.deviceType)
                    putExtra("intent_device_uid", this@DeviceConfigVActivity.uId)
                    putExtra("device_channel_list", this@DeviceConfigVActivity.channelNumSize)
                })
                it == binding.ovVideoProgram -> startActivity(Intent(activity, DeviceVideoPlanVActivity::class.java).apply {
                    putExtra("intent_device_uid", this@DeviceConfigVActivity.uId)
                    putExtra("device_channel_list", this@DeviceConfigVActivity.channelNumSize)
                })
                it == binding.ovStorageManage -> startActivity(DeviceStorageListActivity::class.java)
                it == binding.ovVideoEncode -> startActivity(Intent(activity, DeviceVideoConfigurationActivity::class.java).apply {
                    putExtra("deviceModel", this@DeviceConfigVActivity.deviceType)
                    putExtra("intent_device_uid", this@DeviceConfigVActivity.uId)
                    putExtra("device_channel_list", this@DeviceConfigVActivity.channelNumSize)
                })
                it == binding.ovAdvanceSettings -> startActivity(DeviceAdvanceConfigActivity::class.java)
                // Categories 11 and 5 use the NVR sound and light page
                it == binding.ovSoundLightSettings -> if (categoryType == 11 || categoryType == 5) {
                    startActivity(Intent(activity, DeviceSoundAndLightControlNvrActivity::class.java).apply {
                        putExtra("intent_device_uid", this@DeviceConfigVActivity.uId)
                    })
                } else {
                    // Every other category, including the default 1, opens the single-device page
                    // with the fixed index, type and title values given here.
                    startActivity(Intent(activity, DeviceSoundAndLightControlActivity::class.java).apply {
                        putExtra("intent_device_uid", this@DeviceConfigVActivity.uId)
                        putExtra("index", 0)
                        putExtra("type", "IPC")
                        putExtra("title", "name")
                    })
                }
            }

        }
    }

    /**
     * Each activity gets a new presenter wrapping a new model, and this view never calls the
     * presenter directly.
     */
    override fun createPresenter(): DeviceConfigVContract.Presenter = DeviceConfigVPresenter(DeviceConfigVModel(), this)

    /**
     * Supplies the binding whose row views initView and setListener work with.
     */
    override fun getViewBinding(): DcActivityDeviceConfigVBinding {
        return DcActivityDeviceConfigVBinding.inflate(layoutInflater)
    }
}
