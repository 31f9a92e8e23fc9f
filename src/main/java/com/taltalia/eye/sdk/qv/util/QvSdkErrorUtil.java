/*
 * Each listed code picks a string resource and falls through to one getString call at the end. A
 * switch has no order dependence, so the -10007 case sitting after the -2000x codes changes
 * nothing.
 */
package com.taltalia.eye.sdk.qv.util;

import com.taltalia.common.base.App;
import com.taltalia.eye.R;

/**
 * Turns a result code of the SDK into the message the user reads.
 */
public class QvSdkErrorUtil {

    public static String getSdkResult(int code) {
        // Every listed case assigns this before its break, so it is always set when the final
        // getString runs.
        int resId;
        switch (code) {
            case 0:
                resId = R.string.sdk_success;
                break;
            case -10001:
                resId = R.string.sdk_not_login;
                break;
            case -10002:
                resId = R.string.sdk_account_not_exist;
                break;
            case -10003:
                resId = R.string.sdk_password_error;
                break;
            case -10004:
                resId = R.string.sdk_account_exist;
                break;
            case -10005:
                resId = R.string.sdk_param_error;
                break;
            case -20001:
                resId = R.string.sdk_device_no_exist;
                break;
            case -20002:
                resId = R.string.sdk_no_permission;
                break;
            case -20003:
                resId = R.string.sdk_device_bound;
                break;
            case -10007:
                resId = R.string.sdk_device_offline;
                break;
            // An unlisted code, say -30000, skips the lookup and returns sdk_error_code formatted
            // with -30000, so the user still sees the raw number.
            default:
                return App.instances.getString(R.string.sdk_error_code, code);
        }
        return App.instances.getString(resId);
    }
}
