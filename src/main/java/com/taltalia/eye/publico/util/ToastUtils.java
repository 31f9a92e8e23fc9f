/*
 * Shows short or long toasts on the App.instances context, from a string or a string resource;
 * each public method goes through show.
 */
package com.taltalia.eye.publico.util;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.taltalia.common.base.App;

public class ToastUtils {

    public static void showS(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showS(@StringRes int resId) {
        // The resource is resolved on App.instances, so no caller context is needed.
        show(App.instances.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showL(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        // An empty message (a call that has nothing to say) shows no toast.
        if (message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(App.instances, message, duration).show();
    }
}
