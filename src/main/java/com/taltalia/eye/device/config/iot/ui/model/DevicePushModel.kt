/*
 * Implements the push model by forwarding each call unchanged to the QvDeviceSDK singleton, with
 * the caller's listener receiving the result; the Java contract lets ids and info be nullable
 * here.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DevicePushModel : DevicePushContract.Model, BaseDeviceModel() {

    override fun requestThirdPushInfo(uId: String?, listener: LoadListener<QvAlarmQueryThirdPushInfo>) {
        QvDeviceSDK.getInstance().getThirdPushInfo(uId, listener)
    }

    override fun requestUpdatePushMessage(uId: String?, info: QvAlarmQueryThirdPushInfo?, listener: SimpleLoadListener) {
        QvDeviceSDK.getInstance().setThirdPushInfo(uId, info, listener)
    }
}
