package com.taltalia.eye.publico.dialog.item;

import android.content.Context;

import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;

/** A bottom window of items to choose from. */
public abstract class BottomItemPopupWindow extends BaseBottomPopupWindow {

    public BottomItemPopupWindow(Context context) {
        super(context);
    }
}
