/*
 * Builds the device control page at run time: a text row for each network card the repository
 * returns, then a reboot row. Reboot runs only after a confirmation dialog, and its result code is
 * shown as a message.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.IDeviceConfigVRepository
import com.taltalia.eye.device.config.ui.view.DevicePageActivity
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The device's control page: its network cards, and a reboot once confirmed. */
class DeviceControlVActivity : DevicePageActivity(R.string.dc_device_control) {

    private val repository: IDeviceConfigVRepository by inject()

    override fun processLogic() {
        lifecycleScope.launch {
            // The empty second argument is passed to the repository unchanged.
            val cards = repository.deviceControlInfo(uid, "")
            if (!cards.retSuccess()) {
                // On failure the message is shown, and the page still adds any returned cards and
                // the reboot row.
                showMessage(QvSdkErrorUtil.getSdkResult(cards.code))
            }
            // Each card shows its name with "DHCP" when DHCP is on, otherwise its IP.
            cards.result?.forEach { addText(getString(R.string.dc_network_card, it.name, if (it.dhcp) "DHCP" else it.ip)) }
            // Added after the cards, so the reboot row is always last.
            addText(getString(R.string.dc_reboot)).setOnClickListener {
                AlertDialog.Builder(this@DeviceControlVActivity).setMessage(R.string.dc_reboot_confirm)
                    .setNegativeButton(R.string.pickerview_cancel, null)
                    .setPositiveButton(R.string.general_confirm) { _, _ ->
                        lifecycleScope.launch { showMessage(QvSdkErrorUtil.getSdkResult(repository.reboot(uid))) }
                    }.show()
            }
        }
    }
}
