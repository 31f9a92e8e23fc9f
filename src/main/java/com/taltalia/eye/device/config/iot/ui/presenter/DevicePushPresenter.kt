/*
 * Loads a device's third-party push info and updates single push entries, with a loading state
 * around each request. Data is shown only when code is 0 and the result is non-null. Any other
 * code becomes a toast text from QvSdkErrorUtil. hideLoading runs after either branch, so the
 * loading state ends whenever the callback fires.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DevicePushPresenter(model: DevicePushContract.Model,view : DevicePushContract.View) : BaseDevicePresenter<DevicePushContract.Model, DevicePushContract.View>(model,view),
    DevicePushContract.Presenter {


    override fun requestThirdPush(uId: String?) {
        v?.showLoading()
        m?.requestThirdPushInfo(uId) { qvQueryThirdPushInfoQvResult ->
            if (qvQueryThirdPushInfoQvResult.code == 0){
                // With code 0 but a null result, the view is neither refreshed nor shown, and no
                // toast appears.
                if (qvQueryThirdPushInfoQvResult.result != null) {
                    v?.refreshPushData(qvQueryThirdPushInfoQvResult.result)
                    v?.showView()
                }
            }else{
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(qvQueryThirdPushInfoQvResult.code))
            }
            v?.hideLoading()
        }

    }

    override fun updatePushMessage(
        uId: String,
        info: QvAlarmQueryThirdPushInfo?,
        position: Int
    ) {
        v?.showLoading()
        m?.requestUpdatePushMessage(uId, info) { errorCode ->
            if (errorCode == 0){
                // On success only the row at position is refreshed.
                v?.notifyAdapter(position)
            }else{
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(errorCode))
            }
            v?.hideLoading()
        }
    }


}
