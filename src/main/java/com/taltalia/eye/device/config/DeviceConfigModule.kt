/*
 * Declares the Koin definitions for the device configuration pages: three repositories as single
 * shared instances and five ViewModels that Koin builds per ViewModel owner. The constructor
 * references let Koin fill each constructor's parameters from the definitions it has loaded.
 * JvmName makes the top-level deviceConfigModule reachable from Java as a static member of
 * DeviceConfigModule.
 */
@file:JvmName("DeviceConfigModule")

package com.taltalia.eye.device.config

import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigViewModel
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.device.model.IDeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/** The remote configuration pages' ViewModels and the repositories they take. */
val deviceConfigModule = module {
    // The bind makes injection by IDeviceConfigVRepository return this same single instance.
    singleOf(::DeviceConfigVRepository) bind IDeviceConfigVRepository::class
    singleOf(::DeviceVideoRepository)
    singleOf(::DeviceConfigRepository)
    viewModelOf(::DeviceSoundLightControlViewModel)
    viewModelOf(::DeviceVideoViewModel)
    viewModelOf(::DeviceTimeConfigVViewModel)
    viewModelOf(::DeviceAlarmConfigDetailVViewModel)
    viewModelOf(::DeviceAlarmScheduleConfigViewModel)
}
