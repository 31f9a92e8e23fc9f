/*
 * Lets the user choose an account and device channels for a share, or choose the channels new
 * shares start from. initView sets the title and the account field. processLogic adds one check
 * box per channel unless the share covers the whole device. The confirm button collects the ticked
 * channel numbers and sends them with the account to QvShareSDK. A code of 0 closes the page with
 * RESULT_OK; any other code shows its message and keeps the page open.
 */
package com.taltalia.eye.device.manage.ui.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareConfigBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvShareSDK

/**
 * Shares the device with an account, or changes an existing share ("editMode" 2 with its "user"):
 * a share of sub devices ("shareMode" other than "whole") gives the channels ticked here. With
 * "ISDSC" it sets the channels that new shares start from instead.
 */
open class DeviceShareConfigActivity : BaseDeviceActivity<DmActivityDeviceShareConfigBinding, IPresenter>() {

    /**
     * Subclasses may override this, so an edit page can exist without the editMode extra.
     */
    protected open val isEdit: Boolean
        get() = intent.getIntExtra("editMode", 0) == 2

    protected open val titleRes: Int = R.string.share_config

    private val shareMode: String
        get() = intent.getStringExtra("shareMode") ?: "whole"

    private val isDefaultConfig: Boolean
        get() = intent.getBooleanExtra("ISDSC", false)

    private val channelBoxes = mutableListOf<CheckBox>()

    override fun getViewBinding() = DmActivityDeviceShareConfigBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        // The default-config title takes precedence over titleRes, whichever subclass runs.
        setTitlebar(getString(if (isDefaultConfig) R.string.share_default_config else titleRes))
        val user = intent.getSerializableExtra("user") as User?
        if (user != null) {
            binding.etAccount.setText(user.account)
            // An existing share keeps its account, so the field is filled in and locked.
            binding.etAccount.isEnabled = false
        }
        binding.etAccount.visibility = if (isDefaultConfig) View.GONE else View.VISIBLE
    }

    override fun processLogic() {
        // A whole-device share that is not the default setting shows no boxes, so confirm then
        // sends an empty channel list.
        if (shareMode == "whole" && !isDefaultConfig) {
            return
        }
        val user = intent.getSerializableExtra("user") as User?
        if (isEdit && user != null) {
            // A channel group waiting in AppVariate takes precedence over the user's own channels.
            // It is cleared once read, so it applies to this page only.
            showChannels(AppVariate.getShareChannelGroup() ?: user.channels)
            AppVariate.setShareChannelGroup(null)
        } else {
            // New shares and the default setting start from the service's default channels.
            QvShareSDK.getInstance().getDefaultShareChannels(uid) { showChannels(it.result) }
        }
    }

    /** A box for each of the device's channels, ticked when it is among chosen (all when null). */
    private fun showChannels(chosen: List<Int>?) {
        // Channels are numbered from 1. With channelNum 4 and chosen [1, 3], boxes 1 and 3 are
        // ticked and boxes 2 and 4 are clear; a channelNum of 0 adds no box.
        for (channel in 1..device.channelNum) {
            val box = CheckBox(this)
            box.text = getString(R.string.share_channel_x, channel)
            box.tag = channel
            box.isChecked = chosen == null || channel in chosen
            binding.llChannels.addView(box)
            channelBoxes.add(box)
        }
    }

    override fun setListener() {
        binding.btConfirm.singleClick(800) {
            // Each box's tag holds its channel number, so ticking boxes 2 and 4 gives [2, 4].
            val channels = channelBoxes.filter { it.isChecked }.map { it.tag as Int }
            val account = binding.etAccount.text.toString().trim()
            // An account is needed only when sharing with someone; the default setting has none.
            if (!isDefaultConfig && TextUtils.isEmpty(account)) {
                showMessage(R.string.general_input_empty)
                return@singleClick
            }
            showLoading()
            val done: (Int) -> Unit = { code ->
                hideLoading()
                if (code == 0) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showMessage(QvSdkErrorUtil.getSdkResult(code))
                }
            }
            if (isDefaultConfig) {
                QvShareSDK.getInstance().setDefaultShareChannels(uid, channels, done)
            } else {
                QvShareSDK.getInstance().shareDevice(uid, account, shareMode, channels, done)
            }
        }
    }
}
