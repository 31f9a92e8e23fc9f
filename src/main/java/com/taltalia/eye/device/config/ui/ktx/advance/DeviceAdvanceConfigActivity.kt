/*
 * Builds the advanced settings page at run time on top of DevicePageActivity. A device time row
 * comes first, then an inflated block of IoT rows, and each row opens its own activity.
 */
package com.taltalia.eye.device.config.ui.ktx.advance

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.iot.ui.view.DeviceThirdAppPushActivity
import com.taltalia.eye.device.config.iot.ui.view.DeviceVolumSettingActivity
import com.taltalia.eye.device.config.iot.ui.view.SummerTimeSettingActivity
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** The device's advanced settings page: the device time, daylight saving, volume and third-party push are set from here. */
class DeviceAdvanceConfigActivity : DevicePageActivity(R.string.dc_advance_settings) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Inflated without attaching, so the root supplies the layout params; the row is then
        // added explicitly, before the IoT block.
        val deviceTime = layoutInflater.inflate(R.layout.dc_item_device_time, binding.root, false)
        deviceTime.setOnClickListener { startActivity(DeviceTimeConfigVActivity::class.java) }
        binding.root.addView(deviceTime)
        val iot = layoutInflater.inflate(R.layout.dc_item_iot_settings, binding.root, false)
        // Maps each row id in the inflated block to the page it opens; a row id missing from the
        // layout would throw.
        mapOf(R.id.ov_summer_time to SummerTimeSettingActivity::class.java, R.id.ov_volume to DeviceVolumSettingActivity::class.java,
            R.id.ov_third_push to DeviceThirdAppPushActivity::class.java).forEach { (row, page) ->
            iot.findViewById<View>(row).setOnClickListener { startActivity(page) }
        }
        binding.root.addView(iot)
    }
}
