package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.eye.device.ktx.base.sdkQuery
import com.taltalia.eye.device.ktx.base.sdkSet
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

/**
 * A device's settings for the configuration pages: sound and light alarm, clock and time zone,
 * and alarms. Reads come wrapped in QvResult; writes return the result code.
 */
class DeviceConfigVRepository {

    private val sdk = QvDeviceSDK.getInstance()

    suspend fun querySoundLightInfo(uid: String, channel: Int): QvResult<QvDeviceSoundLightControlInfo> =
        sdkQuery { sdk.getSoundLightControlInfo(uid, channel, it) }

    suspend fun setSoundLightInfo(uid: String, info: QvDeviceSoundLightControlInfo): Int =
        sdkSet { sdk.setSoundLightControlInfo(uid, info, it) }

    suspend fun getDeviceGeneralSettingInfo(uid: String): QvResult<QvDeviceGeneralSettingInfo> =
        sdkQuery { sdk.getDeviceGeneralSettingInfo(uid, it) }

    suspend fun setDeviceGeneralSettingInfo(uid: String, info: QvDeviceGeneralSettingInfo?): Int =
        sdkSet { sdk.setDeviceGeneralSettingInfo(uid, info, it) }

    /** channel -1: all of the device's alarm inputs. */
    suspend fun getAlarmInputInfo(uid: String, channel: Int): QvResult<MutableList<QvAlarmInputInfo>> =
        sdkQuery { sdk.getAlarmInputInfo(uid, channel, it) }

    suspend fun setAlarmInputInfo(uid: String, info: QvAlarmInputInfo): Int = sdkSet { sdk.setAlarmInputInfo(uid, info, it) }

    suspend fun getAlarmMotionDetectionInfo(uid: String, channel: Int): QvResult<QvAlarmMotionDetectionVInfo> =
        sdkQuery { sdk.getMotionDetectionInfo(uid, channel, it) }

    suspend fun setAlarmMotionDetectionInfo(uid: String, info: QvAlarmMotionDetectionVInfo): Int =
        sdkSet { sdk.setMotionDetectionInfo(uid, info, it) }

    /** type 0 video loss, 1 video tampering. */
    suspend fun getVideoLostOrVideoShelterInfo(uid: String, channel: Int, type: Int): QvResult<QvAlarmVideoLostInfo> =
        sdkQuery { sdk.getVideoLostInfo(uid, channel, type, it) }

    suspend fun setVideoLostInfo(uid: String, type: Int, info: QvAlarmVideoLostInfo): Int =
        sdkSet { sdk.setVideoLostInfo(uid, type, info, it) }
}
