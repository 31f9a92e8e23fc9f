/*
 * Adds to NetworkUtils other names for its mobile and wifi checks, and a search of an Integer
 * array.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;

public class Utils extends NetworkUtils {

    public static boolean isMobileAvailable(Context context) {
        return isMobileConnected(context);
    }

    public static boolean isWifiAvailable(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isContains(Integer[] array, int value) {
        for (Integer i : array) {
            // i is unboxed for ==, so values are compared, not objects.
            if (i == value) {
                return true;
            }
        }
        return false;
    }
}
