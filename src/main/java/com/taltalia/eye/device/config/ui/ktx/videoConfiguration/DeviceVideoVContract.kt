package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * What the video encoding page asks of its ViewModel; the answers come as LiveData.
 */
interface DeviceVideoVContract {

    fun getSystemAudioAbility()

    /** The bitrates of the content's stream at its resolution and frame rate. */
    fun requestCodeStreamInfo(contentInfo: QvChannelFpsInfo.Content)

    fun requestFpsRange(channelNo: String, resolutionId: String)

    fun requestInfo(deviceTypeForIpc: Boolean, channelNo: String)

    fun requestSaveInfo(channel: QvVideoConfigInfo.Channel)
}
