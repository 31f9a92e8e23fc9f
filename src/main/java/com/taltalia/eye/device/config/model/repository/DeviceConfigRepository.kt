/*
 * Wraps the device SDK's callback calls for the alarm schedule as suspend functions. sdkQuery
 * yields a QvResult that carries the schedule, and sdkSet yields an Int code.
 */
package com.taltalia.eye.device.config.model.repository

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.ktx.base.sdkQuery
import com.taltalia.eye.device.ktx.base.sdkSet
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult

/**
 * A device's alarm schedule.
 */
class DeviceConfigRepository {

    suspend fun getAlarmSchedule(uid: String): QvResult<AlarmConfigInfo> = sdkQuery { QvDeviceSDK.getInstance().getAlarmSchedule(uid, it) }

    suspend fun setAlarmSchedule(uid: String, info: AlarmConfigInfo): Int = sdkSet { QvDeviceSDK.getInstance().setAlarmSchedule(uid, info, it) }
}
