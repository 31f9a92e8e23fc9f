/*
 * Forwards volume reads and writes for a device uid to the QvDeviceSDK singleton and hands each
 * callback value straight to the caller's listener. The read listener is nullable, and a null
 * listener drops the result; the write listener is required.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

class DeviceVolumSettingModel : DeviceVolumSettingContract.Model, BaseDeviceModel() {
    override fun getVolumeData(
        uId: String?,
        listener: LoadListener<QvDeviceVolumeInfo>?
    ) {
        // The SDK result is passed on unchanged, error codes included, so the listener must check
        // the code itself.
        QvDeviceSDK.getInstance().getVolumeInfo(uId) {
            listener?.onResult(it)
        }
    }

    override fun setVolumeData(
        uId: String?,
        info: QvDeviceVolumeInfo?,
        listener: SimpleLoadListener
    ) {
        QvDeviceSDK.getInstance()
            .setVolumeInfo(uId, info) { listener.onResult(it) }
    }


}
