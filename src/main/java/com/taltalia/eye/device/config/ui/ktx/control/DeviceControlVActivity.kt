package com.taltalia.eye.device.config.ui.ktx.control

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** The device's control page. */
class DeviceControlVActivity : DevicePageActivity(R.string.dc_device_control)
