package com.taltalia.eye.sdk.base.util;

import android.content.Context;

import com.taltalia.common.base.App;

/**
 * What the SDK layer takes from the app.
 */
public class SdkBaseUtil {

    public static Context getAppContext() {
        return App.instances;
    }
}
