/*
 * Shows a short toast from a string resource by passing it to ToastUtils.
 */
package com.taltalia.qvlib.util;

import com.taltalia.eye.publico.util.ToastUtils;

public class QvToastUtil {

    public static void showS(int resId) {
        ToastUtils.showS(resId);
    }
}
