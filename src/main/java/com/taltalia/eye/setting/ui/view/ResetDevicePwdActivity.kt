/*
 * Shows a screen titled with the device password retrieval string and puts a string delivered
 * through ARouter under param_device_pwd_retrieve into the verification code field. It uses the
 * shared SimpleIPresenter and adds no logic or listeners.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingDeviceResetPasswordViewBinding

@Route(path = "/qrcode/passwordRetrieval")
class ResetDevicePwdActivity : TitlebarBaseActivity<SettingDeviceResetPasswordViewBinding, IPresenter>(){

    @JvmField
    @Autowired(name = "param_device_pwd_retrieve")
    var paramQvcode: String = ""

    override fun getViewBinding(): SettingDeviceResetPasswordViewBinding {
        return SettingDeviceResetPasswordViewBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.device_password_retrieve))
        binding.tvVertifyCode.setText(paramQvcode)
    }

    override fun processLogic() {
    }

    override fun setListener() {
    }
}
