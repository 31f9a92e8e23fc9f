package com.taltalia.eye.device.config.util

/**
 * The configuration module's name for the daylight saving time helper of the iot module.
 */
typealias QvDeviceSummerTimeUtil = com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
