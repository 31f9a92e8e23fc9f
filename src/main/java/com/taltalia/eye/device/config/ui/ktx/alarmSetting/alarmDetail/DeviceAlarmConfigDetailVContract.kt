package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo

/**
 * The alarm detail page: motion detection, video loss, video tampering and alarm inputs of a
 * device's channels.
 */
interface DeviceAlarmConfigDetailVContract {

    interface ViewModel {

        fun setAlarmInputChannelList(channels: List<QvAlarmInputInfo>)

        fun getChannelList(): List<Channel>

        fun getAlarmInputChannelList(): List<Channel>?

        /** channel -1: all alarm inputs. */
        fun queryAlarmInputInfo(channel: Int)

        fun queryMotionDetectionInfo(channel: Int)

        /** index 0 video loss. */
        fun queryVideoLostInfo(channel: Int, index: Int)

        /** index 1 video tampering. */
        fun queryVideoShelterInfo(channel: Int, index: Int)

        fun saveAlarmInputInfo(qvAlarmInputInfo: QvAlarmInputInfo)

        fun saveMotionDetectionInfo(qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo)

        fun saveVideoLostInfo(index: Int, qvAlarmVideoLostInfo: QvAlarmVideoLostInfo)

        fun setMotionDetectionSensitivity(progress: Int, listener: SensitivitySeekBarListener)

        /**
         * alarmType "alarm_input", "alarm_motion_detection", "alarm_video_lost" or
         * "alarm_video_shelter"; progress -1 keeps the sensitivity; alarmNormalType is an alarm
         * input's type.
         */
        fun switchMotionDetectionEnable(enable: Boolean, progress: Int, channel: Int, alarmType: String, alarmNormalType: String)
    }
}
