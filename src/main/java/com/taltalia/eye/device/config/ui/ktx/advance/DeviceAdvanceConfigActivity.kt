package com.taltalia.eye.device.config.ui.ktx.advance

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** The device's advanced settings page: the device time is set from here. */
class DeviceAdvanceConfigActivity : DevicePageActivity(R.string.dc_advance_settings) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val deviceTime = layoutInflater.inflate(R.layout.dc_item_device_time, binding.root, false)
        deviceTime.setOnClickListener { startActivity(DeviceTimeConfigVActivity::class.java) }
        binding.root.addView(deviceTime)
    }
}
