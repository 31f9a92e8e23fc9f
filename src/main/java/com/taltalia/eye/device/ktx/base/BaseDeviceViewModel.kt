package com.taltalia.eye.device.ktx.base

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvmvvm.core.base.retSuccess

/**
 * The ViewModel of one device's settings page: the page hands it the device's uid, and it tells
 * the page whether its data could be loaded.
 */
open class BaseDeviceViewModel : KtxBaseViewModel() {

    var uid: String = ""

    val device: Device
        get() = DeviceManager.getDevice(uid)

    /** false: the page's data could not be loaded, and the page offers retry(). */
    val loadState = MutableLiveData<Boolean>()

    fun setLoadRet(success: Boolean) {
        loadState.postValue(success)
    }

    /** Loads the page's data again, after a failed load. */
    open fun retry() {
    }

    fun showResult(code: Int) {
        ToastUtils.showS(QvSdkErrorUtil.getSdkResult(code))
    }

    fun showMessage(resId: Int) {
        ToastUtils.showS(resId)
    }

    /** Saves through the provider, shows its result, and on success runs successCallback. */
    fun setInfo(provider: suspend () -> Int, successCallback: () -> Unit) = launch {
        val ret = provider()
        showResult(ret)
        if (ret.retSuccess()) {
            successCallback()
        }
    }
}
