package com.taltalia.eye.device.config.ui.ktx.storage.list

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.view.DevicePageActivity

/** The device's storage page. */
class DeviceStorageListActivity : DevicePageActivity(R.string.dc_storage_manage)
