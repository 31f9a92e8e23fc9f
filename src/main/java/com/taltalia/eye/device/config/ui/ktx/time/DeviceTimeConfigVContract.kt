package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import java.util.Date

/**
 * The device time page: the device's clock, time zone and daylight saving time.
 */
interface DeviceTimeConfigVContract {

    interface ViewModel {

        val deviceGeneralInfo: QvDeviceGeneralSettingInfo?

        /** Saves the settings with the clock at deviceTime ("yyyy-MM-dd HH:mm"). */
        fun modifyDeviceTimeConfig(deviceTime: String)

        fun queryDeviceTimeConfigInfo()

        /** true: the start of daylight saving time, false its end. */
        fun setDstTimeByDateType(isStartTime: Boolean, time: Date?)

        /** true: the start of daylight saving time, false its end. */
        fun setDstTimeByWeekType(context: Context, isStartTime: Boolean, time: WeekTimeBean?)

        fun setTimeZone(context: Context, index: Int)

        fun switchDstEnable()

        /** "date" or "week". */
        fun switchDstType(type: String)
    }
}
