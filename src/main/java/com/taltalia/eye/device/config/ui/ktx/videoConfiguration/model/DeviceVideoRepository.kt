package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.eye.device.ktx.base.sdkQuery
import com.taltalia.eye.device.ktx.base.sdkSet
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * A device's video encoding settings.
 */
class DeviceVideoRepository {

    private val sdk = QvDeviceSDK.getInstance()

    /** 1: the device records sound. */
    suspend fun getSystemAudioAbility(uid: String): QvResult<Int> = sdkQuery { sdk.getSystemAudioAbility(uid, it) }

    /** The bitrates the content's stream offers. */
    suspend fun requestCodeStreamData(uid: String, content: QvChannelFpsInfo.Content): QvResult<QvChannelFpsInfo> =
        sdkQuery { sdk.getChannelBitrate(uid, content, it) }

    /** The channel's highest frame rate at the resolution of that id, or -1 when it is not known. */
    suspend fun requestFpsRange(uid: String, channelNo: String, resolutionId: String): Int =
        sdkQuery<Int> { sdk.getFpsRange(uid, channelNo, resolutionId, it) }.let { if (it.retSuccess()) it.result else -1 }

    /** The channel's settings only (deviceTypeForIpc), or all channels'. */
    suspend fun requestVideoData(uid: String, deviceTypeForIpc: Boolean, channelNo: String): QvResult<QvVideoConfigInfo> =
        sdkQuery { sdk.getVideoConfig(uid, deviceTypeForIpc, channelNo, it) }

    suspend fun requestSaveData(uid: String, channel: QvVideoConfigInfo.Channel): Int = sdkSet { sdk.setVideoConfig(uid, channel, it) }
}
