package com.taltalia.qvlib.util;

import android.app.Activity;

public class QvPermissionUtils {

    public interface OnGranted {
        void onGranted();
    }

    /**
     * Runs the action that stores files. The app keeps its pictures and recordings in its own
     * storage, which needs no permission, so it runs at once.
     */
    public static void externalStorage(Activity activity, OnGranted action) {
        action.onGranted();
    }
}
