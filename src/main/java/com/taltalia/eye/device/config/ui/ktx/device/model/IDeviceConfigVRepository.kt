/*
 * Declares the suspend operations that the device-config screens call to read and write settings
 * of a device identified by its uid: system and general settings, reboot, firmware upgrade state,
 * and per-channel alarm, video-lost, sound-and-light and alarm-voice settings. Reads return a
 * QvResult wrapper, which the view model in this document checks with retSuccess before using
 * result. Writes return a bare Int instead.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.Device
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

interface IDeviceConfigVRepository {

    suspend fun getSystemInfo(uid: String): QvResult<QvSystemInfo>

    /**
     * Takes the settings as nullable, unlike the other setters, so implementations have to handle
     * a null argument.
     */
    suspend fun setDeviceGeneralSettingInfo(
        uid: String,
        qvDeviceGeneralSettingInfo: QvDeviceGeneralSettingInfo?
    ): Int

    suspend fun reboot(uid: String): Int

    /**
     * The upgrade queries take the whole Device rather than a uid, so callers need a loaded Device
     * object first.
     */
    suspend fun getUpgradeVersionInfo(device: Device): QvResult<QvDeviceLatestVersionInfo>

    suspend fun getUpgradeStatusInfo(device: Device): QvResult<QvDeviceUpgradeStatusInfo>

    suspend fun getDeviceGeneralSettingInfo(uid: String): QvResult<QvDeviceGeneralSettingInfo>

    /**
     * Takes a free-form param string and returns a mutable list of network config entries.
     */
    suspend fun deviceControlInfo(
        uid: String,
        param: String
    ): QvResult<MutableList<QvNetworkConfigInfo>>

    /**
     * 摄像头相关接口，具体可以参考各个 ViewModel
     */
    suspend fun getVideoLostOrVideoShelterInfo(
        uid: String,
        channel: Int,
        type: Int
    ): QvResult<QvAlarmVideoLostInfo>

    /**
     * Uses the same QvAlarmVideoLostInfo type that getVideoLostOrVideoShelterInfo returns, so a
     * fetched object can be edited and passed back with the same type value.
     */
    suspend fun setVideoLostInfo(
        uid: String,
        type: Int,
        qvDeviceSetVideoLostInfo: QvAlarmVideoLostInfo
    ): Int

    suspend fun getDeviceSupportAlarmEventList(uid: String): QvResult<List<AlarmEvent>>

    suspend fun getAlarmMotionDetectionInfo(
        uid: String,
        channel: Int
    ): QvResult<QvAlarmMotionDetectionVInfo>

    suspend fun setAlarmMotionDetectionInfo(
        uid: String,
        qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo
    ): Int

    suspend fun getAlarmVideoLostInfo(uid: String, channel: Int): QvResult<QvAlarmVideoLostVInfo>

    suspend fun setAlarmVideoLostInfo(uid: String, qvAlarmVideoLostVInfo: QvAlarmVideoLostVInfo): Int

    /**
     * Callers pass 1-based channel numbers: DeviceSoundLightControlViewModel turns list position 0
     * into channel 1.
     */
    suspend fun querySoundLightInfo(uid: String, channel: Int): QvResult<QvDeviceSoundLightControlInfo>

    /**
     * Sends the complete info object, so callers edit a fetched instance and pass it back whole
     * rather than sending single fields.
     */
    suspend fun setSoundLightInfo(uid: String, qvDeviceSoundLightControlInfo: QvDeviceSoundLightControlInfo): Int

    suspend fun getIsSupportAlarmVoiceInfo(uid: String, channel: Int): QvResult<DeviceIsSupportAlarmVoiceResp.Ability>

    suspend fun getAlarmInputInfo(
        uid: String,
        alarmType: Int
    ): QvResult<MutableList<QvAlarmInputInfo>>

    suspend fun setAlarmInputInfo(uid: String, info: QvAlarmInputInfo): Int

    /**
     * Here the parameters are named uId and channelNumber, but they play the same roles as uid and
     * channel in the other methods.
     */
    suspend fun queryAlarmVoiceInfo(uId: String, channelNumber: Int): QvResult<QvDeviceAlarmVoiceInfo>

    suspend fun setAlarmVoiceInfo(uid: String, info: QvAlarmVoiceInfo): Int
}
