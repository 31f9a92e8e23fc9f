package com.taltalia.eye.device.config.ui.ktx.soundLight

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** A recorder's sound and light alarm page: a row for each channel opens that channel's switch. */
class DeviceSoundAndLightControlNvrActivity : DevicePageActivity(R.string.key_device_sound_light_control) {

    override fun processLogic() {
        device.subChannelList.forEachIndexed { index, channel ->
            addText(channel.name).setOnClickListener {
                startActivity(DeviceSoundAndLightControlActivity::class.java) {
                    it.putExtra("type", "NVR").putExtra("index", index).putExtra("title", channel.name)
                }
            }
        }
    }
}
