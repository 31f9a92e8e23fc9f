package com.taltalia.eye.sdk.core.util;

import com.taltalia.common.base.App;
import com.taltalia.eye.R;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

/**
 * The message of a device call's result.
 */
public class SdkLocalRetUtil {

    /** The app's own code 200100 (deleted here, the cloud refused) has its message; others the SDK's. */
    public static String getRetMsgFromSdkComResult(int localRet, int errorResp) {
        if (localRet == 200100) {
            return App.instances.getString(R.string.sdk_device_deleted_locally);
        }
        return QvSdkErrorUtil.getSdkResult(errorResp);
    }
}
