/*
 * Fills the device detail page with three lines: model and channel count, current firmware, and
 * upgrade status with the latest version. The three repository queries run one after another in
 * the page's lifecycleScope. If any of them fails, only the first failing code (in the order
 * system, version, upgrade) is shown as a message, and no line is added.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import androidx.lifecycle.lifecycleScope
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.IDeviceConfigVRepository
import com.taltalia.eye.device.config.ui.view.DevicePageActivity
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The device's information page: its model and channels, its firmware and whether a newer one is out. */
class DeviceDetailVActivity : DevicePageActivity(R.string.dc_device_detail) {

    private val repository: IDeviceConfigVRepository by inject()

    override fun processLogic() {
        lifecycleScope.launch {
            val system = repository.getSystemInfo(uid)
            val version = repository.getUpgradeVersionInfo(device)
            val upgrade = repository.getUpgradeStatusInfo(device)
            val failed = listOf(system, version, upgrade).firstOrNull { !it.retSuccess() }
            if (failed != null) {
                showMessage(QvSdkErrorUtil.getSdkResult(failed.code))
                return@launch
            }
            addText(getString(R.string.dc_system_info, system.result.model, system.result.channelNum))
            addText(getString(R.string.dc_firmware, version.result.currentVersion))
            // The status value indexes the dc_upgrade_status array directly, so a status of 2
            // picks the third entry, and that entry's format placeholder takes the latest version.
            addText(resources.getStringArray(R.array.dc_upgrade_status)[upgrade.result.status].format(version.result.latestVersion))
        }
    }
}
