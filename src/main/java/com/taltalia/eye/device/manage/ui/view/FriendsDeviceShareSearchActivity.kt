package com.taltalia.eye.device.manage.ui.view

/**
 * Shares the whole device with the account the user enters.
 */
class FriendsDeviceShareSearchActivity : DeviceShareConfigActivity()
