/*
 * Presents the shared account form as a registration page and registers through UserHelper on
 * confirm, with no presenter logic of its own. An empty trimmed email or an empty password stops
 * at a prompt before any request is made. A nonzero result code shows the SDK error and keeps the
 * page open for another try. Code 0 returns the entered email and password with RESULT_OK and
 * finishes.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityAccountFormBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil

/**
 * Registers a new account and hands it back under "email" and "userPassword".
 */
class RegisterActivity : TitlebarBaseActivity<AccountActivityAccountFormBinding, IPresenter>() {

    override fun getViewBinding() = AccountActivityAccountFormBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.register))
        binding.btConfirm.setText(R.string.register)
    }

    override fun processLogic() {
    }

    override fun setListener() {
        binding.btConfirm.singleClick(800) {
            val email = binding.etEmail.text.toString().trim()
            // The password is not trimmed, so it is registered and returned exactly as typed.
            val pwd = binding.etPassword.text.toString()
            when {
                TextUtils.isEmpty(email) -> showMessage(R.string.input_email)
                TextUtils.isEmpty(pwd) -> showMessage(R.string.input_pwd)
                else -> UserHelper.getInstance().register(email, pwd) { code ->
                    if (code != 0) {
                        showMessage(QvSdkErrorUtil.getSdkResult(code))
                        return@register
                    }
                    // The returned values are the ones read at click time, not read again after
                    // the callback.
                    setResult(Activity.RESULT_OK, Intent().putExtra("email", email).putExtra("userPassword", pwd))
                    finish()
                }
            }
        }
    }
}
