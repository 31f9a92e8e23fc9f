/*
 * Runs the login screen: it collects an account and password and hands every login, visitor and
 * startup request to a LoginPresenter built over a LoginModel. The presenter reports back through
 * the view methods, filling the fields, masking the password, attaching the password watcher and
 * finishing with RESULT_OK on success. A login can start from the next button, from merged visitor
 * mode after a logout succeeds, or from credentials returned by the register and reset-password
 * screens. All of these end in confirmLogin, which reads both fields at that moment. The login and
 * visitor buttons follow the agreement checkbox, and the back key needs a second press within two
 * seconds to leave.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding
import com.taltalia.eye.account.listener.PwdEditChangedListener
import com.taltalia.eye.account.ui.contract.LoginContract
import com.taltalia.eye.account.ui.model.LoginModel
import com.taltalia.eye.account.ui.presenter.LoginPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvTextUtil
import kotlin.system.exitProcess

/**
 * The ARouter path lets other modules open this screen by route instead of by class.
 */
@Route(path = "/account/login")
class LoginActivity : TitlebarBaseActivity<AccountActivityLoginBinding, LoginContract.Presenter>(), LoginContract.View {

    /**
     * Holds the time in milliseconds of the last back press that did not exit. Starting at zero
     * means the first press is always far outside the two-second window.
     */
    var mLastTime: Long = 0

    /**
     * Built on first access from watchPwdEditChanged, which also attaches it to the password
     * input. Later accesses reuse the same instance, so it is attached only once.
     */
    private val pwdEditChangedListener by lazy {
        PwdEditChangedListener(binding.etPassword.etInput).also {
            binding.etPassword.etInput.addTextChangedListener(it)
        }
    }

    companion object {
        /**
         * onActivityResult uses these codes to tell which screen returned credentials.
         */
        private const val REQUEST_CODE_REGISTER: Int = 1
        private const val REQUEST_CODE_RESET_PWD: Int = 2
    }

    /**
     * Each of the four listed application IDs uses login_icon, resized by 1.0 or 1.5, and hides
     * the app name. Any other ID keeps the logo at its layout size and shows the name. INVISIBLE
     * keeps the name's layout space, unlike GONE.
     */
    private fun initWidget() {
        val ivResId: Int
        val showAppName: Boolean
        when (App.instances.applicationId) {
            "com.gweye.eyepro" -> {
                ivResId = R.drawable.login_icon
                correctIvLogoSize(ivResId, 1.0f)
                showAppName = false
            }
            "com.vguard.eyepro" -> {
                ivResId = R.drawable.login_icon
                correctIvLogoSize(ivResId, 1.5f)
                showAppName = false
            }
            "com.optik.eyepro" -> {
                ivResId = R.drawable.login_icon
                correctIvLogoSize(ivResId, 1.5f)
                showAppName = false
            }
            "com.vguardian.eyepro" -> {
                ivResId = R.drawable.login_icon
                correctIvLogoSize(ivResId, 1.0f)
                showAppName = false
            }
            else -> {
                ivResId = R.drawable.logo
                showAppName = true
            }
        }
        binding.accountIvLogo.setImageResource(ivResId)
        binding.accountTvAppName.visibility = if (showAppName) View.VISIBLE else View.INVISIBLE
        binding.accountIvBottomLogo.visibility = if (App.instances.applicationId == "com.britoncctv.eyepro") View.VISIBLE else View.GONE
        // The visitor button shows only when visitor login is on and not merged. In merged mode
        // the next button handles this through logOutVisitorMode.
        binding.btVisitor.visibility = if (AppConfig.IS_SUPPORT_VISITOR_LOGIN && AppConfig.IS_SUPPORT_MERGE_VISITORMODE.not()) View.VISIBLE else View.GONE
    }

    /**
     * Both fields are read when this runs, so callers must fill them first, as login does.
     */
    private fun confirmLogin() {
        val userName = binding.etAccount.inputText
        val userPwd = binding.etPassword.inputText
        p.requestLogin(userName, userPwd)
    }

    /**
     * Runs only in merged visitor mode. After both fields are found non-empty, the current session
     * is logged out. Only a result of 0 stores the account name and starts the login; any other
     * code stops without a message.
     */
    fun logOutVisitorMode() {
        val userName = binding.etAccount.inputText
        val userPwd = binding.etPassword.inputText
        if (TextUtils.isEmpty(userName)) {
            showMessage(R.string.input_email)
            return
        }
        if (TextUtils.isEmpty(userPwd)) {
            showMessage(R.string.input_pwd)
            return
        }
        UserHelper.getInstance().logout(null) {
            if (it == 0) {
                DBManager.getInstance(this).setLoginName(binding.etAccount.inputText)
                confirmLogin()
            }
        }
    }

    /**
     * Prefills the reset screen with the account text, trimmed of spaces and control characters.
     * The chosen account comes back through onActivityResult.
     */
    fun jumpToResetPasswordView() {
        startActivityForResult(ResetPasswordActivity::class.java, REQUEST_CODE_RESET_PWD) { intent ->
            intent.putExtra("email", binding.etAccount.inputText.trim { it <= ' ' })
        }
    }

    private fun setLoginBtnEnable(isEnable: Boolean) {
        binding.btNext.isEnabled = isEnable
    }

    private fun setVisitorBtnEnable(isEnable: Boolean) {
        binding.btVisitor.isEnabled = isEnable
    }

    override fun getViewBinding(): AccountActivityLoginBinding = AccountActivityLoginBinding.inflate(layoutInflater)

    override fun createPresenter(): LoginPresenter = LoginPresenter(LoginModel(), this)

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentTitleBar(false)
        // Both buttons start disabled; only the agreement checkbox listener enables them.
        setLoginBtnEnable(false)
        setVisitorBtnEnable(false)
        initWidget()
        binding.run {
            // The inputs are disabled and then re-enabled in a posted task, so they accept input
            // only after the current pass of the main message queue.
            etAccount.isEnabled = false
            etPassword.isEnabled = false
            etAccount.post {
                etAccount.isEnabled = true
                etPassword.isEnabled = true
            }
            InputCheckHelper.setAccountInputFilter(binding.etAccount)
            InputCheckHelper.setEditTextDefaultInputFilter(etPassword.etInput, false, 16)
        }
    }

    override fun processLogic() {
        // If an update exists, a dialog that cannot be cancelled offers one button, which starts
        // the upgrade and then ends the process. p.init below runs right away and does not wait
        // for this callback.
        AppVersionManager.getInstance().checkNewVersion { hasNew, _, contents, _ ->
            if (!hasNew) {
                return@checkNewVersion
            }
            val dialog = MyDialog2(mContext).apply {
                setTitle(R.string.key_update_remind_title)
                // An empty update text falls back to the generic message.
                val content = if (TextUtils.isEmpty(contents)) {
                    getString(R.string.key_update_remind_content)
                } else contents
                setMessage(content)
                setPositiveClickListener(R.string.general_confirm) {
                    dismiss()
                    AppVersionManager.getInstance().upgradeWithPlay(mContext)
                    System.exit(0)
                }
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            dialog.show()
        }
        p.init()
    }

    override fun setListener() {
        binding.run {
            setTopMoveView(tbMain)
            about.singleClick(800) {
                ARouter.getInstance().build(
                    "/setting/ABOUT").navigation(mContext)
            }
            btNext.singleClick(800) {
                // In merged visitor mode the visitor session is logged out before the login.
                // Otherwise the name is stored and the login starts at once.
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    logOutVisitorMode()
                } else {
                    DBManager.getInstance(this@LoginActivity).setLoginName(binding.etAccount.inputText)
                    confirmLogin()
                }
            }
            btRegister.singleClick(800) {
                startActivityForResult(RegisterActivity::class.java, REQUEST_CODE_REGISTER)
            }
            btLossPassword.singleClick(800) {
                jumpToResetPasswordView()
            }
            clBackground.setOnClickListener{
                hideSoftInput()
            }
            btVisitor.singleClick(800) {
                // Visitor entry stores the fixed login name "visitor" before asking the presenter
                // to continue without an account.
                DBManager.getInstance(this@LoginActivity).setLoginName("visitor")
                p.noLogin()
            }
            // Checking the box enables both buttons in either agreement branch, since isChecked is
            // true there. Unchecking disables both.
            cbUserAgreement.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (AppConfig.IS_NEED_SERVICE_AGREEMENT) {
                        setLoginBtnEnable(binding.cbUserAgreement.isChecked)
                        setVisitorBtnEnable(binding.cbUserAgreement.isChecked)
                    } else {
                        setLoginBtnEnable(true)
                        setVisitorBtnEnable(true)
                    }
                } else {
                    setLoginBtnEnable(false)
                    setVisitorBtnEnable(false)
                }
            }
        }
        // Turns the agreement and privacy phrases inside the terms text into underlined links,
        // each opening its own page.
        QvTextUtil.setClickText(binding.tvUserAgreement,
            getString(R.string.key_terms_and_policy),
            QvTextUtil.ClickBlock(getString(R.string.key_user_agreement),
                isUnderLine = true,
                blockColor = R.color.public_link) {
                WebHelper.showUserAgreement(mContext)
            }, QvTextUtil.ClickBlock(getString(R.string.key_privacy_policy),
                isUnderLine = true,
                blockColor = R.color.public_link) {
                WebHelper.showPrivacyPolicy(mContext)
            })
    }

    override fun watchPwdEditChanged() {
        // Reading the lazy field is enough to create and attach the watcher.
        pwdEditChangedListener // triggers the lazy initialization
        logD("init pwd watch")
    }

    /**
     * The back key is always consumed here, so it never performs the default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For example, a press at 10000 ms stores that time. A press at 11500 ms is 1500 ms later,
     * under 2000, so the app goes home, finishes and ends the process. A press at 12500 ms would
     * instead show the toast again and restart the window.
     */
    private fun exitApp() {
        val thisTime = System.currentTimeMillis()
        if (thisTime - mLastTime < 2000) {
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(home)
            finish()
            exitProcess(0)
        } else {
            ToastUtils.showL(getString(R.string.key_Press_again_to_exit))
            mLastTime = thisTime
        }
    }

    /**
     * Writes a fixed run of placeholder characters instead of a real password.
     */
    override fun showMaskPwd() {
        binding.etPassword.setEditText("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")
    }

    override fun showUserName(userName: String?) {
        binding.etAccount.setEditText(userName)
    }

    override fun showPassword(userPwd: String?) {
        binding.etPassword.setEditText(userPwd)
    }

    override fun showLoginSuc() {
        // Tells the starting screen that login succeeded before closing.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Successful results log in at once with the returned credentials. Register returns the
        // account under "email" and reset under "account"; missing extras become empty strings.
        // Cancelled results, or those without data, are ignored.
        when (requestCode) {
            REQUEST_CODE_REGISTER -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                val account = data.getStringExtra("email") ?: ""
                val pwd = data.getStringExtra("userPassword") ?: ""
                login(account, pwd)
            }
            REQUEST_CODE_RESET_PWD -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                val account = data.getStringExtra("account") ?: ""
                val pwd = data.getStringExtra("userPassword") ?: ""
                login(account, pwd)
            }
        }
    }

    /**
     * Decodes only the bounds, at raw pixel size because inScaled is false, and scales both sides.
     * For example, a 200x100 image with 1.5 gives a 300x150 pixel view. The cast requires the
     * logo's parent to be a ConstraintLayout.
     */
    private fun correctIvLogoSize(ivResId: Int, widthMultiple:Float) {
        val options = BitmapFactory.Options()
        val value = TypedValue()
        val input = resources.openRawResource(ivResId, value)
        options.inTargetDensity = value.density
        options.inScaled = false
        options.inJustDecodeBounds = true
        // use closes the resource stream after the bounds are read.
        input.use { BitmapFactory.decodeStream(it, null, options) }
        val height = (options.outHeight * widthMultiple).toInt()
        val width = (options.outWidth * widthMultiple).toInt()
        val layoutParams = binding.accountIvLogo.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.accountIvLogo.layoutParams = layoutParams
    }

    /**
     * Puts the returned credentials in the fields so confirmLogin reads them, and the user sees
     * them.
     */
    private fun login(account: String, password: String) {
        binding.etAccount.setEditText(account)
        binding.etPassword.setEditText(password)
        confirmLogin()
    }

    override fun onResume() {
        super.onResume()
        // While not logged in under merged visitor mode, the visitor session is set up again on
        // every resume.
        if (AppVariate.isLoginSuccess().not() && AppConfig.IS_SUPPORT_MERGE_VISITORMODE)
            UserHelper.getInstance().noLoginInit(false) {}
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When this instance receives a new intent, the presenter's startup work runs again.
        p.init()
    }
}
