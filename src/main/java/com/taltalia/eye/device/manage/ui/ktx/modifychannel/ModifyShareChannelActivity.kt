package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity

/**
 * Changes the channels that the "user"'s share gives.
 */
class ModifyShareChannelActivity : DeviceShareConfigActivity() {

    override val isEdit: Boolean = true

    override val titleRes: Int = R.string.share_modify_channel
}
