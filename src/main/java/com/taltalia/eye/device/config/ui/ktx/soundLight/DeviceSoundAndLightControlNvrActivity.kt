package com.taltalia.eye.device.config.ui.ktx.soundLight

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** A recorder's sound and light alarm page. */
class DeviceSoundAndLightControlNvrActivity : DevicePageActivity(R.string.key_device_sound_light_control)
