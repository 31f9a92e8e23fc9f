package com.taltalia.eye.device.config.ui.ktx.device

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** The device's information page. */
class DeviceDetailVActivity : DevicePageActivity(R.string.dc_device_detail)
