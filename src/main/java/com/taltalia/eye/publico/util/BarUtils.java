/*
 * Reads the platform's status_bar_height dimension in pixels; 0 when the platform defines none.
 */
package com.taltalia.eye.publico.util;

import android.content.res.Resources;

public class BarUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
