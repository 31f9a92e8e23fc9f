/*
 * Reads and saves a device's general setting info, which the summer time screen uses, through the
 * QvDeviceSDK singleton. Each callback result goes unchanged to the listener. A null read listener
 * drops the result; the save listener must be given.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo

class SummerTimeSettingModel : SummerTimeSettingContract.Model, BaseDeviceModel() {

    override fun getDeviceGeneralSettingInfo(
        uId: String?,
        listener: LoadListener<QvDeviceGeneralSettingInfo>?
    ) {
        QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(uId) {
            listener?.onResult(it)
        }
    }

    override fun saveDeviceGeneralSettingInfo(
        uId: String?,
        info: QvDeviceGeneralSettingInfo,
        listener: SimpleLoadListener
    ) {
        // The listener gets only the SDK's result value; the saved info is not returned.
        QvDeviceSDK.getInstance()
            .setDeviceGeneralSettingInfo(uId, info) { listener.onResult(it) }
    }


}
