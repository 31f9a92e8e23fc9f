/*
 * Presents the shared account form for setting a new password, relabelled and prefilled from the
 * "email" extra, and resets through UserHelper on confirm. Empty fields stop at a prompt before
 * any request is made. A nonzero result code shows the SDK error and leaves the form open, while
 * code 0 returns RESULT_OK and finishes. The result stores the account under "account", not
 * "email" as on input, so callers read a different key from the one they pass.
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
 * Sets a new password for the account given in "email" and hands both back under "account" and
 * "userPassword".
 */
class ResetPasswordActivity : TitlebarBaseActivity<AccountActivityAccountFormBinding, IPresenter>() {

    override fun getViewBinding() = AccountActivityAccountFormBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.reset_password))
        binding.btConfirm.setText(R.string.general_confirm)
        binding.etPassword.setHint(R.string.new_password)
        // Without the extra, getStringExtra returns null and the field shows empty text.
        binding.etEmail.setText(intent.getStringExtra("email"))
    }

    override fun processLogic() {
    }

    override fun setListener() {
        binding.btConfirm.singleClick(800) {
            // The account comes from the field, not the extra, so an edited account is the one
            // reset and returned.
            val account = binding.etEmail.text.toString().trim()
            val pwd = binding.etPassword.text.toString()
            when {
                TextUtils.isEmpty(account) -> showMessage(R.string.input_email)
                TextUtils.isEmpty(pwd) -> showMessage(R.string.input_pwd)
                else -> UserHelper.getInstance().resetPassword(account, pwd) { code ->
                    if (code != 0) {
                        showMessage(QvSdkErrorUtil.getSdkResult(code))
                        return@resetPassword
                    }
                    setResult(Activity.RESULT_OK, Intent().putExtra("account", account).putExtra("userPassword", pwd))
                    finish()
                }
            }
        }
    }
}
