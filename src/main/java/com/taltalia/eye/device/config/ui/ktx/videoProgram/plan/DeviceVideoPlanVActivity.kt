package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** The device's recording schedule page. */
class DeviceVideoPlanVActivity : DevicePageActivity(R.string.dc_video_program)
