package com.taltalia.eye.publico.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A panel that rises from the bottom of the screen, the width of it. Its content is made on the
 * first show.
 */
public abstract class BaseBottomPopupWindow extends Dialog {

    private boolean created;

    public BaseBottomPopupWindow(Context context) {
        super(context);
    }

    public abstract View onCreateContentView();

    @Override
    public void show() {
        if (!created) {
            created = true;
            setContentView(onCreateContentView());
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        super.show();
    }
}
