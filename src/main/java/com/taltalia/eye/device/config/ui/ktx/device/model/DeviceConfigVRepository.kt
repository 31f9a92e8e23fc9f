/*
 * Turns each callback-based QvDeviceSDK call into a suspend function. Reads go through sdkQuery,
 * which suspends until the SDK's LoadListener hands back a QvResult. Writes go through sdkSet,
 * which suspends until the SimpleLoadListener hands back an int result code. Each method makes a
 * single SDK call and keeps nothing between calls, so callers judge success themselves, as the
 * detail page does with retSuccess. The firmware queries address the device by the Device's cid,
 * while the other methods take a uid.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.ktx.base.sdkQuery
import com.taltalia.eye.device.ktx.base.sdkSet
import com.taltalia.eye.publico.entity.Device
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo

/**
 * A device's settings for the configuration pages: system information, firmware, network cards and
 * reboot, sound and light alarm, clock and time zone, and alarms. Reads come wrapped in QvResult;
 * writes return the result code.
 */
class DeviceConfigVRepository : IDeviceConfigVRepository {

    /**
     * A single SDK instance from getInstance serves every call of this repository.
     */
    private val sdk = QvDeviceSDK.getInstance()

    /**
     * Suspends until the SDK answers; the detail page reads the model and channel count from this
     * result.
     */
    override suspend fun getSystemInfo(uid: String): QvResult<QvSystemInfo> = sdkQuery { sdk.getSystemInfo(uid, it) }

    /**
     * Gives back the bare result code rather than a QvResult, so success is judged from that int.
     */
    override suspend fun reboot(uid: String): Int = sdkSet { sdk.reboot(uid, it) }

    /**
     * Unlike the uid-based calls, this one addresses the device by its cid.
     */
    override suspend fun getUpgradeVersionInfo(device: Device): QvResult<QvDeviceLatestVersionInfo> =
        sdkQuery { sdk.getUpgradeVersionInfo(device.cid, it) }

    /**
     * The detail page uses the status in this result as an index into its status strings.
     */
    override suspend fun getUpgradeStatusInfo(device: Device): QvResult<QvDeviceUpgradeStatusInfo> =
        sdkQuery { sdk.getUpgradeStatusInfo(device.cid, it) }

    /** param: the network card asked for, "" for all. */
    override suspend fun deviceControlInfo(uid: String, param: String): QvResult<MutableList<QvNetworkConfigInfo>> =
        sdkQuery { sdk.getNetworkConfig(uid, param, it) }

    /**
     * Reads one channel's sound and light settings; the setter below writes a whole settings
     * object back.
     */
    override suspend fun querySoundLightInfo(uid: String, channel: Int): QvResult<QvDeviceSoundLightControlInfo> =
        sdkQuery { sdk.getSoundLightControlInfo(uid, channel, it) }

    override suspend fun setSoundLightInfo(uid: String, info: QvDeviceSoundLightControlInfo): Int =
        sdkSet { sdk.setSoundLightControlInfo(uid, info, it) }

    /**
     * Gives the settings the time page reads its daylight saving part from.
     */
    override suspend fun getDeviceGeneralSettingInfo(uid: String): QvResult<QvDeviceGeneralSettingInfo> =
        sdkQuery { sdk.getDeviceGeneralSettingInfo(uid, it) }

    /**
     * The info may be null here and is handed to the SDK unchanged.
     */
    override suspend fun setDeviceGeneralSettingInfo(uid: String, info: QvDeviceGeneralSettingInfo?): Int =
        sdkSet { sdk.setDeviceGeneralSettingInfo(uid, info, it) }

    /**
     * Gives the list of alarm event kinds the device supports.
     */
    override suspend fun getDeviceSupportAlarmEventList(uid: String): QvResult<List<AlarmEvent>> =
        sdkQuery { sdk.getSupportAlarmEventList(uid, it) }

    /** channel -1: all of the device's alarm inputs. */
    override suspend fun getAlarmInputInfo(uid: String, channel: Int): QvResult<MutableList<QvAlarmInputInfo>> =
        sdkQuery { sdk.getAlarmInputInfo(uid, channel, it) }

    /**
     * Writes one alarm input's settings and returns the SDK's result code.
     */
    override suspend fun setAlarmInputInfo(uid: String, info: QvAlarmInputInfo): Int = sdkSet { sdk.setAlarmInputInfo(uid, info, it) }

    /**
     * Reads the motion detection settings of one channel.
     */
    override suspend fun getAlarmMotionDetectionInfo(uid: String, channel: Int): QvResult<QvAlarmMotionDetectionVInfo> =
        sdkQuery { sdk.getMotionDetectionInfo(uid, channel, it) }

    /**
     * The channel is not a separate argument here, so it is whatever the info object carries.
     */
    override suspend fun setAlarmMotionDetectionInfo(uid: String, info: QvAlarmMotionDetectionVInfo): Int =
        sdkSet { sdk.setMotionDetectionInfo(uid, info, it) }

    /** type 0 video loss, 1 video tampering. */
    override suspend fun getVideoLostOrVideoShelterInfo(uid: String, channel: Int, type: Int): QvResult<QvAlarmVideoLostInfo> =
        sdkQuery { sdk.getVideoLostInfo(uid, channel, type, it) }

    /**
     * Takes the same type value as the getter above but no channel argument.
     */
    override suspend fun setVideoLostInfo(uid: String, type: Int, info: QvAlarmVideoLostInfo): Int =
        sdkSet { sdk.setVideoLostInfo(uid, type, info, it) }

    /**
     * A second form of video loss settings, read per channel with no type argument.
     */
    override suspend fun getAlarmVideoLostInfo(uid: String, channel: Int): QvResult<QvAlarmVideoLostVInfo> =
        sdkQuery { sdk.getAlarmVideoLostVInfo(uid, channel, it) }

    /**
     * Writes the form read by getAlarmVideoLostInfo and returns the result code.
     */
    override suspend fun setAlarmVideoLostInfo(uid: String, qvAlarmVideoLostVInfo: QvAlarmVideoLostVInfo): Int =
        sdkSet { sdk.setAlarmVideoLostVInfo(uid, qvAlarmVideoLostVInfo, it) }

    /**
     * Tells whether a channel supports alarm voice, through the response's Ability type.
     */
    override suspend fun getIsSupportAlarmVoiceInfo(uid: String, channel: Int): QvResult<DeviceIsSupportAlarmVoiceResp.Ability> =
        sdkQuery { sdk.getIsSupportAlarmVoiceInfo(uid, channel, it) }

    /**
     * Reads one channel's alarm voice settings as a QvDeviceAlarmVoiceInfo.
     */
    override suspend fun queryAlarmVoiceInfo(uId: String, channelNumber: Int): QvResult<QvDeviceAlarmVoiceInfo> =
        sdkQuery { sdk.queryAlarmVoiceInfo(uId, channelNumber, it) }

    /**
     * Takes a QvAlarmVoiceInfo, a different type from the QvDeviceAlarmVoiceInfo that the query
     * returns.
     */
    override suspend fun setAlarmVoiceInfo(uid: String, info: QvAlarmVoiceInfo): Int = sdkSet { sdk.setAlarmVoiceInfo(uid, info, it) }
}
