package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity

/**
 * Shares the channels the user ticks with the account the user enters.
 */
class SelectShareChannelActivity : DeviceShareConfigActivity() {

    override val titleRes: Int = R.string.share_select_channel
}
