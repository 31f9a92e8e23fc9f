/*
 * Shows one stored device's settings and lets the user edit them, acting as the view half of a
 * contract with DeviceInfoPresenter. The device is looked up by the "dev_uId" intent extra and
 * kept in the lateinit device field, which every later dialog and refresh reads. Edit dialogs
 * collect input and hand it to the presenter, which calls back one of the show...Succeed methods
 * to refresh the bound views. Stream choices are the one exception: they are written straight to
 * DeviceManager from the bottom list dialog. Leaving the screen reports result 100 (go to preview)
 * or 101 (device deleted).
 */
package com.taltalia.eye.device.manage.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceInfoBinding
import com.taltalia.eye.device.manage.ui.adapter.AddDevDialogAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract
import com.taltalia.eye.device.manage.ui.model.DeviceInfoModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceInfoPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2

class DeviceInfoActivity : TitlebarBaseActivity<DmActivityDeviceInfoBinding, DeviceInfoPresenter>(), DeviceInfoContract.View {

    /**
     * Assigned only as a side effect of reading intentDevice; any access before initDeviceInfoView
     * has run throws, so initDeviceInfoView must stay ahead of anything that reads it.
     */
    internal lateinit var device: Device

    /**
     * Labels for preview stream values; the device stores a 1-based stream number, so value n maps
     * to index n - 1.
     */
    internal val streamStrArr: Array<String> by lazy {
        this.resources.getStringArray(R.array.maliu)
    }

    /**
     * Same 1-based mapping as streamStrArr, but for playback stream values.
     */
    internal val playbackStreamStrArr: Array<String> by lazy {
        this.resources.getStringArray(R.array.maliu_playback)
    }

    /**
     * Records which stream row opened the list dialog, so the shared item listener in
     * setDialogList knows which device field to update.
     */
    internal var mCurrentStreamTv: TextView? = null

    override fun createPresenter(): DeviceInfoPresenter = DeviceInfoPresenter(DeviceInfoModel(), this)

    override fun getViewBinding(): DmActivityDeviceInfoBinding {
        return DmActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_info))
        // The right title button opens the delete confirmation rather than deleting at once.
        setTitlebarRightBtn(R.drawable.selector_file_del) {
            showDeleteDeviceDialog()
        }
        initParam()
        // Runs after the title bar is set up; it is the step that fills the device field.
        initDeviceInfoView()
    }

    private fun initParam() {

    }

    override fun processLogic() {

    }

    /**
     * Ends the screen with a message when no device matches the intent, so showDeviceInfoView
     * never runs against an unset device.
     */
    private fun initDeviceInfoView() {
        val device = intentDevice
        if (device == null) {
            showMessage(R.string.sdk_device_no_exist)
            finish()
            return
        }
        showDeviceInfoView()
    }

    /**
     * Returns null when there is no intent or no device matches the extra; on a match it also
     * stores the result in the device field before returning it.
     */
    private val intentDevice: Device?
        get() {
            val intent = intent ?: return null
            val deviceUId = intent.getStringExtra("dev_uId")
            val device = DeviceManager.getDevice(deviceUId)
            return device?.apply {
                this@DeviceInfoActivity.device = device
            }
        }

    override fun showDeviceInfoView() {
        with(binding) {
            deviceTvUid.text = device.cid
            deviceTvDevName.text = device.deviceName
            deviceTvChannelName.text = device.channelNum.toString()
            // A stored previewStream of 2 shows streamStrArr[1]; a value of 0 would give index -1.
            deviceTvPreviewStream.text = streamStrArr[device.previewStream - 1]
            deviceTvPlaybackStream.text = playbackStreamStrArr[device.playbackStream - 1]
            // The credentials row is shown for a cloud device the user owns (not shared) or for
            // any IP-added device, and hidden otherwise; for example, a shared cloud device that
            // was not added by IP hides it.
            if (!(device.isHsCloudDevice && !device.isShareDevice) && !device.isIpAdd) {
                deviceLlUserAndPwd.visibility = View.GONE
            } else {
                deviceLlUserAndPwd.visibility = View.VISIBLE
                deviceTvUsername.text = device.devUserName
                deviceTvPassword.text = device.devPassword
            }
            // IP-added devices show the address and port rows instead of the UID row; the address
            // text comes from showCid rather than cid.
            if (device.isIpAdd) {
                llIpDevice.visibility = View.VISIBLE
                tvDeviceIp.text = device.showCid
                tvDevicePort.text = device.streamPort.toString()
                tvDeviceHttpPort.text = device.httpPort.toString()
                tvDeviceHttpsPort.text = device.httpsPort.toString()
                deviceLlUid.visibility = View.GONE
                // cloudType 1 marks an auth-code device, which hides both CGI ports, the media
                // port and the password row; the HTTP port is also hidden when IP_ADD_VSU_MODE is
                // 1.
                val isAuthCodeDevice = device.cloudType == 1
                val httpVisibility =
                    if (isAuthCodeDevice || AppConfig.IP_ADD_VSU_MODE == 1) View.GONE else View.VISIBLE
                val cgiPortVisibility =
                    if (isAuthCodeDevice) View.GONE else View.VISIBLE
                llDeviceHttpPort.visibility = httpVisibility
                llDeviceHttpsPort.visibility = cgiPortVisibility
                llDevicePort.visibility = cgiPortVisibility
                deviceLlPassword.visibility = cgiPortVisibility
                // An auth-code device shows the auth code row and hides the credentials row,
                // overriding the earlier check that showed it for IP-added devices.
                if (isAuthCodeDevice) {
                    deviceLlAuthCode.visibility = View.VISIBLE
                    deviceTvAuthCode.text = device.authCode
                    deviceLlUserAndPwd.visibility = View.GONE
                } else {
                    deviceLlAuthCode.visibility = View.GONE
                }
            } else {
                llIpDevice.visibility = View.GONE
                deviceLlUid.visibility = View.VISIBLE
            }
        }
    }

    override fun setListener() {
        with(binding) {
            deviceLlDevName.singleClick(800) {
                showModifyDeviceNameDialog()
            }
            // The current stream is passed as a 0-based checked position, so a stored value of 1
            // pre-selects the first entry.
            deviceTvPreviewStream.singleClick(800) {
                mCurrentStreamTv = deviceTvPreviewStream
                val title = getString(R.string.real_preview_menu)
                // mCurrentStreamTv must be set before the dialog opens, because the item listener
                // reads it on selection.
                showDialog(title, streamStrArr, device.previewStream - 1)
            }
            deviceTvPlaybackStream.singleClick(800) {
                mCurrentStreamTv = deviceTvPlaybackStream
                val title = getString(R.string.playback_menu)
                showDialog(title, playbackStreamStrArr, device.playbackStream - 1)
            }
            deviceBtJumpToPreview.singleClick(800) {
                jumpToPreview()
            }
            deviceLlUsername.singleClick(800) {
                showModifyDevUsernameDialog()
            }
            deviceLlPassword.singleClick(800) {
                showModifyDevPasswordDialog()
            }
            llDeviceIp.singleClick(800) {
                showModifyDeviceIpDialog()
            }
            llDevicePort.singleClick(800) {
                showModifyDevicePortDialog()
            }
            llDeviceHttpPort.singleClick(800) {
                showModifyDeviceCgiPortDialog(false)
            }
            llDeviceHttpsPort.singleClick(800) {
                showModifyDeviceCgiPortDialog(true)
            }
            deviceLlAuthCode.singleClick(800) {
                showModifyDevAuthDialog()
            }
        }
    }

    /**
     * The current auth code text pre-fills the field; on confirm the dialog closes and the raw
     * input goes to the presenter with no emptiness check here.
     */
    internal fun showModifyDevAuthDialog() {
        MyDialog2(mContext).apply {
            setMessage(R.string.key_modify_check_code)
            setEditHintText(R.string.account_verify_code)
            setEtMessage(binding.deviceTvAuthCode.text.toString())
            setEtInputMaxBytes(60)
            // The pattern given here matches the characters < and >.
            setEtInputFilterRegex("[<>]")
            setEditPwd(true)
            setShowOrHideEdit(true)
            setPositiveClickListener(R.string.general_confirm) {
                dismiss()
                p.modifyDevAuthCode(device, editText)
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    internal fun showModifyDeviceIpDialog() {
        MyDialog2(mContext).apply {
            setMessage(R.string.key_modify_device_ip)
            setEditHintText(R.string.key_ip_address)
            setEtMessage(binding.tvDeviceIp.text.toString())
            setEditTrim(true)
            setPositiveClickListener(R.string.general_confirm) {
                val inputIpString = editText
                // The dialog stays open while the input fails validation, so the user can correct
                // it in place.
                if (checkInputIpValid(inputIpString)) {
                    dismiss()
                    p.modifyDeviceIP(device, inputIpString)
                }
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    /**
     * Rejects input that is empty, that fails the IP-or-domain format check, or that equals the
     * cid of any device in DeviceManager's list; each case shows its own message before returning
     * false.
     */
    private fun checkInputIpValid(inputIpString: String): Boolean {
        if (TextUtils.isEmpty(inputIpString)) {
            showMessage(R.string.key_ip_cannot_empty)
            return false
        }
        if (!InputCheckHelper.checkIpOrDomainFormat(inputIpString)) {
            showMessage(R.string.key_ip_format_error)
            return false
        }
        DeviceManager.getDeviceList().forEach {
            if (inputIpString == it.cid) {
                showMessage(R.string.device_exist)
                return false
            }
        }
        return true
    }

    /**
     * Serves both CGI ports: isModifyHttpsPort picks the hint and pre-fill from the HTTPS or HTTP
     * row, and the same flag is passed to the presenter so it knows which port to change.
     */
    internal fun showModifyDeviceCgiPortDialog(isModifyHttpsPort: Boolean) {
        MyDialog2(mContext).apply {
            setMessage(R.string.key_modify_http_s_port)
            setEditHintText(if (isModifyHttpsPort) R.string.key_https_port else R.string.key_http_port)
            setEtMessage(if (isModifyHttpsPort) binding.tvDeviceHttpsPort.text.toString() else binding.tvDeviceHttpPort.text.toString())
            setEditTrim(true)
            setEditNum(true)
            setPositiveClickListener(R.string.general_confirm) {
                val modifyContent = editText
                // Only emptiness is checked here; returning from the listener keeps the dialog
                // open.
                if (TextUtils.isEmpty(modifyContent)) {
                    showMessage(R.string.key_http_s_port_empty)
                    return@setPositiveClickListener
                }
                dismiss()
                p.modifyDeviceCgiPort(device, isModifyHttpsPort, modifyContent)
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    /**
     * Edits the media (stream) port; the presenter's success callback refreshes the row from
     * device.streamPort.
     */
    internal fun showModifyDevicePortDialog() {
        MyDialog2(mContext).apply {
            setMessage(R.string.key_modify_device_port)
            setEditHintText(R.string.key_media_port)
            setEtMessage(binding.tvDevicePort.text.toString())
            setEditTrim(true)
            setEditNum(true)
            setPositiveClickListener(R.string.general_confirm) {
                val modifyPortString = editText
                if (TextUtils.isEmpty(modifyPortString)) {
                    showMessage(R.string.key_media_port_empty)
                    return@setPositiveClickListener
                }
                dismiss()
                p.modifyDevicePort(device, modifyPortString)
            }
            setNegativeClickListener(R.string.cancel) {
                dismiss()
            }
            show()
        }
    }

    /**
     * Confirming closes the dialog and asks the presenter to delete; the screen only closes when
     * showDeleteDeviceSuccessView is called back.
     */
    override fun showDeleteDeviceDialog() {
        MyDialog2(mContext).apply {
            setMessage(R.string.resure_delete)
            setPositiveClickListener(R.string.general_confirm) {
                dismiss()
                p.deleteDevice(device)
            }
            setNegativeClickListener(R.string.cancel) {
                dismiss()
            }
            show()
        }
    }

    override fun showDeleteDeviceSuccessView() {
        // Result code 101 tells the caller the device was deleted; the returned intent carries no
        // extras.
        setResult(101, Intent())
        finish()
    }

    override fun showModifyDeviceNameDialog() {
        MyDialog2(mContext).apply {
            setMessage(R.string.device_modify_dev_name)
            setEditHintText(R.string.devices_alias)
            setEtMessage(binding.deviceTvDevName.text.toString())
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(R.string.general_confirm) {
                // Trims every character with code at or below a space, so a name made only of
                // spaces or control characters counts as empty.
                val modifyNameString = editText.trim { it <= ' ' }
                if (TextUtils.isEmpty(modifyNameString)) {
                    showMessage(R.string.input_device_name)
                    return@setPositiveClickListener
                }
                if (modifyNameString == device.deviceName) {                    //原来的名称就是我们要设置的名称，也让他成功
                    showMessage(R.string.device_modify_dev_name_success)
                } else {
                    // The dialog is closed right after the request is sent; the name row is
                    // refreshed later by showModifyDeviceNameSucceed.
                    p.modifyDeviceName(modifyNameString, device)
                }
                dismiss()
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }


    /**
     * Reads the name back from the device object, so the presenter must update device.deviceName
     * before calling this.
     */
    override fun showModifyDeviceNameSucceed() {
        with(binding) {
            deviceTvDevName.text = device.deviceName

        }
    }

    //请求修改设备密码的View
    override fun showModifyDevPasswordDialog() {
        // Like the auth code dialog, input is passed unchecked; the presenter receives the
        // device's cid rather than the device object.
        MyDialog2(mContext).apply {
            setMessage(R.string.device_modify_dev_password)
            setEditHintText(R.string.pwd_register)
            setEtMessage(binding.deviceTvPassword.text.toString())
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setEditPwd(true)
            setShowOrHideEdit(true)
            setPositiveClickListener(R.string.general_confirm) {
                dismiss()
                p.modifyDevPassword(device.cid, editText)
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    /**
     * The password shown comes from the callback argument, not from the device; the channel count
     * is refreshed from the device as well.
     */
    override fun showModifyHsDevPasswordSucceed(password: String) {
        with(binding) {
            deviceTvPassword.text = password
            deviceTvChannelName.text = device.channelNum.toString()
        }
    }

    //请求修改设备用户名的View
    override fun showModifyDevUsernameDialog() {
        MyDialog2(mContext).apply {
            setMessage(R.string.device_modify_dev_username)
            setEditHintText(R.string.username)
            // The username is trimmed for pre-fill, but the edited text is sent to the presenter
            // as typed.
            setEtMessage(binding.deviceTvUsername.text.toString().trim())
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(R.string.general_confirm) {
                dismiss()
                p.modifyDevUsername(device.cid, editText)
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    //修改设备用户名
    override fun showModifyDevUsernameSucceed(username: String) {
        // Shows the username passed back by the presenter and refreshes the channel count from the
        // device.
        with(binding) {
            deviceTvUsername.text = username
            deviceTvChannelName.text = device.channelNum.toString()
        }
    }

    override fun showModifyAuthCodeSucceed(authCode: String?) {
        // Shows whatever the presenter passes back; a null clears the text.
        binding.deviceTvAuthCode.text = authCode
    }

    /**
     * Both values are read from the device, so the presenter must have updated the device object
     * before calling this.
     */
    override fun showModifyDevicePortSucceed() {
        with(binding) {
            tvDevicePort.text = device.streamPort.toString()
            deviceTvChannelName.text = device.channelNum.toString()
        }
    }

    /**
     * Refreshes both CGI port rows at once, whichever of the two was edited.
     */
    override fun showModifyDeviceCgiPortSucceed() {
        with(binding) {
            tvDeviceHttpPort.text = device.httpPort.toString()
            tvDeviceHttpsPort.text = device.httpsPort.toString()
            deviceTvChannelName.text = device.channelNum.toString()
        }
    }

    /**
     * Shows the new address and name passed by the presenter rather than reading them from the
     * device.
     */
    override fun showModifyDeviceIpSucceed(uId: String, name: String) {
        binding.tvDeviceIp.text = uId
        binding.deviceTvDevName.text = name
    }

    //返回到预览界面并结束此界面
    internal fun jumpToPreview() {
        // The caller gets the device's cid under the same "dev_uId" key this screen is opened
        // with, plus result code 100.
        val intent = Intent().apply {
            putExtra("dev_uId", device.cid)
        }
        setResult(100, intent)
        finish()
    }

    internal fun showDialog(title: String?, array: Array<String>, checkPosition: Int) {
        // Builds a bottom sheet style list dialog; the cancel text only dismisses, and a list
        // selection also dismisses it.
        val dialog = Dialog(this, R.style.CustomDialogTheme)
        val view = inflater.inflate(R.layout.dm_adddev_dialog, null) as LinearLayout
        val tvCancel: TextView = view.findViewById(R.id.tv_adddev)
        val dialogTvTitle: TextView = view.findViewById(R.id.tv_dialog_title)
        dialogTvTitle.text = title
        tvCancel.setOnClickListener { dialog.dismiss() }
        val lvDialog: ListView = view.findViewById(R.id.lv_adddev)
        setDialogList(lvDialog, array, checkPosition, dialog)
        dialog.setContentView(view)
        // Anchors the window to the bottom edge, full screen width and only as tall as its
        // content.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
        dialog.show()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only acts on a successful result that carries data; the new name updates both the row
        // and the in-memory device.
        if (resultCode == Activity.RESULT_OK && data != null) {
            //修改设备名称
            if (requestCode == REQUEST_MODIFY_DEVICE_NAME) {
                val modifyNameString = data.getStringExtra("deviceNameModify")
                binding.deviceTvDevName.text = modifyNameString
                device.deviceName = modifyNameString
            }
        }
    }

    /**
     * The adapter starts with checkPosition highlighted; tapping an item moves the highlight,
     * closes the dialog and sets the row text before saving.
     */
    private fun setDialogList(view: ListView, array: Array<String>, checkPosition: Int, dialog: Dialog) {
        val adapter = AddDevDialogAdapter(this, array, checkPosition)
        view.adapter = adapter
        view.onItemClickListener = AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            dialog.dismiss()
            mCurrentStreamTv?.text = adapter.getItem(position)
            // The target field is chosen by which TextView opened the dialog; with no row
            // recorded, nothing is saved.
            when (mCurrentStreamTv) {
                binding.deviceTvPreviewStream -> {
                    // Converts the 0-based list position back to the stored 1-based value: picking
                    // the third entry (position 2) stores 3 and saves it through DeviceManager.
                    device.previewStream = position + 1
                    DeviceManager.modifyDevPreviewStream(device.cid, device.previewStream)
                }

                binding.deviceTvPlaybackStream -> {
                    device.playbackStream = position + 1
                    DeviceManager.modifyDevPlaybackStream(device.cid, device.playbackStream)
                }

                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult for a returned device name.
         */
        private const val REQUEST_MODIFY_DEVICE_NAME = 1
    }

}
