/*
 * Fetches a device's volume levels and sets a new level, addressing the device by v?.device?.cid
 * and showing a loading state around each call. The read shows the prompt channel's minimum,
 * current and maximum levels, or on failure hides the view and toasts the error. The write sends
 * one level for both talk and prompt.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

class DeviceVolumSettingPresenter(model: DeviceVolumSettingContract.Model,view : DeviceVolumSettingContract.View) : BaseDevicePresenter<DeviceVolumSettingContract.Model, DeviceVolumSettingContract.View>(model,view) ,
    DeviceVolumSettingContract.Presenter {


    override fun requestVolumeData() {
        v?.showLoading()
        m?.getVolumeData(v?.device?.cid,object : LoadListener<QvDeviceVolumeInfo>{
            override fun onResult(result: QvResult<QvDeviceVolumeInfo>?) {
                if (result?.code == 0){
                    // Each missing level becomes 0. For example, a prompt with minLevel 1, level 5
                    // and null maxLevel reaches refreshVolumData as (1, 5, 0).
                    v?.refreshVolumData(result.result?.prompt?.minLevel?:0,result.result?.prompt?.level?:0,result.result?.prompt?.maxLevel?:0)
                    v?.showView()
                }else{
                    v?.hideView()
                    // When result itself is null, its code is null too, so this branch runs and
                    // showS receives null.
                    ToastUtils.showS(result?.code?.let { QvSdkErrorUtil.getSdkResult(it) })
                }
                v?.hideLoading()
            }
        })
    }
    override fun setVolumData(mode: Int) {
        v?.showLoading()
        var info = QvDeviceVolumeInfo()
        var volumeInfo = QvDeviceVolumeInfo.Info()
        volumeInfo.level = mode
        info.talk = volumeInfo
        // talk and prompt share one Info object, so both carry level mode while its other fields
        // keep their defaults.
        info.prompt = volumeInfo
        m?.setVolumeData(v?.device?.cid, info) {
            // Success only ends loading; the view is not refreshed with the new level.
            if (it == 0) {
                v?.hideLoading()
            } else {
                v?.hideLoading()
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(it))
            }
        }
    }

}
