package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

public class ScreenUtils {

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The width in pixels that one page of the play windows takes. */
    public static int getScreenPointWidth(Context context) {
        return getScreenWidth(context);
    }

    /** The screen point lies on the view (which is shown). */
    public static boolean isTouchPointInView(View view, int rawX, int rawY) {
        Rect rect = new Rect();
        return view != null && view.getGlobalVisibleRect(rect) && rect.contains(rawX, rawY);
    }
}
