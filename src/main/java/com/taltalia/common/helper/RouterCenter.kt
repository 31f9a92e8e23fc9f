package com.taltalia.common.helper

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the pages that are reached by route.
 */
object RouterCenter {

    /**
     * The alarm-time page of a device's push settings (pushInfoJson: QvAlarmQueryThirdPushInfo).
     * Only the third-party push page (isThirdPush) opens it, so the page needs no flag.
     */
    fun navigationActivityForAlarmTimeConfig(activity: Activity, path: String, uId: String, pushInfoJson: String, isThirdPush: Boolean) {
        ARouter.getInstance().build(path)
            .withString("intent_device_uid", uId)
            .withString("intent_device_event_push_info", pushInfoJson)
            .navigation(activity)
    }
}
