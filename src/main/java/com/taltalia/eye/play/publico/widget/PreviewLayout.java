package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;

/** The preview page's root. */
public class PreviewLayout extends RelativeLayout {

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The menu over the current window shows or not. */
    public void setWindowMenuEnableShow(boolean show) {
        findViewById(R.id.preview_ll_window_menu).setVisibility(show ? VISIBLE : GONE);
    }
}
