/*
 * Shows and edits a device's third-party push settings. Each resume checks the network and either
 * shows the offline overlay or asks the presenter for the push info, which comes back through
 * refreshPushData. That method caches the info object and fills the switches, account and device
 * name from it. Each later edit changes fields of that cached object and sends the whole object
 * back through the presenter's updatePushMessage. The event-type and alarm-time screens receive
 * the same object as JSON. Until refreshPushData has run, edits change nothing in the null object,
 * but the update call is still made.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDevicePushConfigBinding
import com.taltalia.eye.device.config.iot.databinding.DciItemModifyDevicenameViewBinding
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DeviceThirdAppPushActivity : BaseDeviceActivity<DciActivityDevicePushConfigBinding, DevicePushContract.Presenter>(), DevicePushContract.View {
    /**
     * Device id from the launching intent; it is passed to every presenter call and to both child
     * screens.
     */
    private lateinit var uId: String
    private var picIsSelect: Boolean = false
    /**
     * Both lists are copied from the latest push info and forwarded to DeviceEventTypeActivity;
     * they are null until data has loaded.
     */
    private var eventArr: ArrayList<Int>? = null
    private var supportEventArr: ArrayList<Int>? = null
    /**
     * Holds the same object the presenter delivered, so every edit below changes it in place
     * before it is sent back.
     */
    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null

    override fun createPresenter(): DevicePushContract.Presenter {
        return DevicePushPresenter(DevicePushModel(), this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_third_push_setting))
        // getStringExtra gives null when the extra is missing, and toString on that null gives the
        // text "null" rather than throwing.
        uId = intent.getStringExtra("intent_device_uid").toString()
    }


    override fun processLogic() {}

    /**
     * Runs on every return to this screen, so data is fetched again after the event-type or
     * alarm-time screen closes.
     */
    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            hideView()
        } else {
            p.requestThirdPush(uId)
        }
    }
    override fun hideView() {
        binding.clView.visibility = View.GONE
        binding.clNetworkUnavailable.root.visibility = View.VISIBLE
    }

    override fun showView() {
        binding.clView.visibility = View.VISIBLE
        binding.clNetworkUnavailable.root.visibility = View.GONE
    }

    /**
     * For the account "+98123", "+98" is drawn grey and "123" white. Any account without the
     * prefix still gets a grey "+98" in front. A null account leaves the old text in place.
     */
    override fun refreshPushData(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo?) {
        this.qvAlarmQueryThirdPushInfo = qvAlarmQueryThirdPushInfo
        binding.apply {
            // The "+98" prefix is shown greyed out in front of the account number
            qvAlarmQueryThirdPushInfo?.account?.let {
                if (it.startsWith("+98")) {
                    ovNumberDropdown.text = Html.fromHtml("<font color=\'#A2A3A3\'>+98</font><font color=\'#ffffff\'>${it.substring(3, it.length)}</font>")
                } else {
                    ovNumberDropdown.text = Html.fromHtml("<font color=\'#A2A3A3\'>+98</font><font color=\'#ffffff\'>$it</font>")
                }
            }
            // A null info object shows the switch as off.
            cbPushSwitch.isChecked = (qvAlarmQueryThirdPushInfo != null && qvAlarmQueryThirdPushInfo.pushenable == 1)
            supportEventArr = qvAlarmQueryThirdPushInfo?.supporteventtype
            eventArr = qvAlarmQueryThirdPushInfo?.eventtype
            qvAlarmQueryThirdPushInfo?.pushdevicename?.let {
                tvDeviceName.text = it
            }
            // Only the values 3 (picture checked) and 1 (unchecked) are handled; any other value
            // leaves the checkbox and picIsSelect as they were.
            when (qvAlarmQueryThirdPushInfo?.uploadtype) {
                3 -> {
                    picIsSelect = true
                    cbPic.isChecked = true
                }

                1 -> {
                    picIsSelect = false
                    cbPic.isChecked = false
                }
            }
        }
    }

    override fun setListener() {
        binding.apply {
            // Consume touches so the views under the network-unavailable overlay stay inactive
            clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
            tvEventType.setOnClickListener {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                val data = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
                val intent = Intent(activity, DeviceEventTypeActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                intent.putExtra("intent_device_support_event_type", supportEventArr)
                intent.putExtra("intent_device_event_type", eventArr)
                intent.putExtra("intent_device_event_push_info", data)
                startActivity(intent)
            }
            cbPushSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!cbPushSwitch.isPressed) {
                    return@setOnCheckedChangeListener
                }
                val isNetworkConnected = QvNetUtil.isNetworkConnected(mContext)
                if (!isNetworkConnected) {
                    // Puts the switch back to the cached pushenable so the screen does not show a
                    // change that was never sent.
                    cbPushSwitch.isChecked = (qvAlarmQueryThirdPushInfo != null && qvAlarmQueryThirdPushInfo!!.pushenable == 1)
                    showMessage(R.string.key_network_unavailable)
                    return@setOnCheckedChangeListener
                }
                // If no info has loaded yet, nothing is changed, but updatePushMessage is still
                // called with a null object.
                if (isChecked) {
                    qvAlarmQueryThirdPushInfo?.pushenable = 1
                } else {
                    qvAlarmQueryThirdPushInfo?.pushenable = 0
                }
                updatePushMessage()
            }
            cbPic.setOnCheckedChangeListener { _, isChecked ->
                if (!cbPic.isPressed) {
                    return@setOnCheckedChangeListener
                }
                val isNetworkConnected = QvNetUtil.isNetworkConnected(mContext)
                if (!isNetworkConnected) {
                    // Same revert as for the push switch, using uploadtype 3 as "checked".
                    cbPic.isChecked = (qvAlarmQueryThirdPushInfo != null && qvAlarmQueryThirdPushInfo!!.uploadtype == 3)
                    showMessage(R.string.key_network_unavailable)
                    return@setOnCheckedChangeListener
                }
                if (isChecked) {
                    qvAlarmQueryThirdPushInfo?.uploadtype = 3
                } else {
                    qvAlarmQueryThirdPushInfo?.uploadtype = 1
                }
                updatePushMessage()
            }
            ovNumberDropdown.setOnClickListener {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                // The current displayed text, including the "+98" prefix, becomes the dialog's
                // hint.
                showInputDialog(ovNumberDropdown.text.toString()) {
                    var phoneNumber = it
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@showInputDialog
                    }
                    // A typed "98123" loses its leading "98" and is shown as "+98123", so users
                    // can type the country code or leave it out.
                    if (phoneNumber.startsWith("98")) {
                        phoneNumber = phoneNumber.substring(2, phoneNumber.length)
                        ovNumberDropdown.text = Html.fromHtml("<font color=\'#A2A3A3\'>+98</font><font color=\'#ffffff\'>${phoneNumber}</font>")
                    } else {
                        ovNumberDropdown.text = Html.fromHtml("<font color=\'#A2A3A3\'>+98</font><font color=\'#ffffff\'>${phoneNumber}</font>")
                    }
                    // The account is saved as the plain text of the label, so it keeps the "+98"
                    // prefix that refreshPushData strips again when displaying.
                    qvAlarmQueryThirdPushInfo?.account = ovNumberDropdown.text.toString()
                    // showInputDialog never passes empty input, so this is empty only when the
                    // input was exactly "98". In that case the account is already set to "+98",
                    // but no update is sent.
                    if (phoneNumber != "") {
                        updatePushMessage()
                    }
                }
            }
            tvAlarmTimeConfig.setOnClickListener {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                // The child screen receives the whole cached object as JSON, including any edits
                // made here but not yet confirmed by the server.
                val data = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
                RouterCenter.navigationActivityForAlarmTimeConfig(activity, "/alarmPush/timeConfig", uId, data, true)
            }
            tvDeviceName.setOnClickListener {
                showDeviceNameDialog()
            }
            // The retry button reloads the data only when the network is back. A successful load
            // is expected to lead to showView, which removes the overlay.
            clNetworkUnavailable.btRetry1.setOnClickListener {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                p.requestThirdPush(uId)
            }
        }
    }

    /**
     * For example, a 1080×1920 screen gives an 810×640 dialog.
     */
    private fun showDeviceNameDialog() {
        val binding = DciItemModifyDevicenameViewBinding.inflate(inflater)
        val dialog = Dialog(mContext, R.style.CustomDialogTheme)
        initDialogView(binding, dialog)
        dialog.setContentView(binding.root)
        val dialogWindow: Window? = dialog.window
        dialogWindow?.setGravity(Gravity.CENTER)
        val layoutParams: WindowManager.LayoutParams? = dialogWindow?.attributes
        layoutParams?.width = AppVariate.getScreenWidth() * 3 / 4
        layoutParams?.height = AppVariate.getScreenHeight() / 3
        dialogWindow?.attributes = layoutParams
        dialog.show()
    }

    /**
     * Confirming with empty input only closes the dialog. Otherwise the label shows the trimmed
     * name, while the untrimmed text is stored and sent.
     */
    private fun initDialogView(dialogView: DciItemModifyDevicenameViewBinding, dialog: Dialog) {
        dialogView.tvDialigConfirm.setOnClickListener {
            if (dialogView.etTextModifyName.text.isNotEmpty()) {
                binding.tvDeviceName.text = dialogView.etTextModifyName.text.trim()
                qvAlarmQueryThirdPushInfo?.pushdevicename = dialogView.etTextModifyName.text.toString()
                p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, 0)
            }
            dialog.dismiss()
        }
        dialogView.tvDialogRestoreDefault.setOnClickListener {
            // If uId is not in the device map, both the label and pushdevicename become null. The
            // update is then sent anyway.
            binding.tvDeviceName.text = DeviceManager.getDeviceMap()[uId]?.deviceName
            if (qvAlarmQueryThirdPushInfo != null) {
                qvAlarmQueryThirdPushInfo?.pushdevicename = DeviceManager.getDeviceMap()[uId]?.deviceName
            }
            p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, 0)
            dialog.dismiss()
        }
        dialogView.tvDialogCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Applied to the name field with the pattern "[<>]" and the number 60.
        InputCheckHelper.setEditTextInputFilter(dialogView.etTextModifyName, "[<>]", 60)
    }

    /**
     * The callback runs only for non-empty input. The dialog is hidden rather than dismissed in
     * every branch.
     */
    private fun showInputDialog(text: String, function: ((String) -> Unit)) {
        val inputDialog = MyDialog2(mContext)
        inputDialog.setTitle(getString(R.string.key_third_app_account))
        inputDialog.setEditHintText(text)
        inputDialog.setEditNum(true)
        inputDialog.setPositiveClickListener(R.string.general_confirm) {
            if (inputDialog.editText.isEmpty()) {
                inputDialog.hide()
                return@setPositiveClickListener
            }
            function.invoke(inputDialog.editText)
            inputDialog.hide()
        }

        inputDialog.setNegativeClickListener(R.string.pickerview_cancel) {
            inputDialog.hide()
        }
        inputDialog.show()
    }

    /**
     * Always sends the whole cached object with 0 as the third argument, the same call the name
     * dialog makes directly.
     */
    private fun updatePushMessage() {
        p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, 0)
    }

    override fun notifyAdapter(type: Int) {}

    override fun getViewBinding(): DciActivityDevicePushConfigBinding =
        DciActivityDevicePushConfigBinding.inflate(inflater)
}
