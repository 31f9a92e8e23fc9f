package com.taltalia.qvlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes: the visible part of the window shrinks by more
 * than a fifth of its height while it is open.
 */
public class QvSoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onChange(boolean isOpen, int keyboardHeight);
    }

    public static void SetListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        boolean[] open = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int keyboard = root.getHeight() - r.height();
            boolean nowOpen = keyboard > root.getHeight() / 5;
            if (nowOpen != open[0]) {
                open[0] = nowOpen;
                listener.onChange(nowOpen, nowOpen ? keyboard : 0);
            }
        });
    }
}
