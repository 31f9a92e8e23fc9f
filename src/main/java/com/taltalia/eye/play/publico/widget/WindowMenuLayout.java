package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewMenu;

/** A preview menu laid out in the page: over the current window (its PTZ button). */
public class WindowMenuLayout extends LinearLayout {

    protected PreviewMenu menu;

    public WindowMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        menu = new PreviewMenu(fragment, this);
    }

    public SimpleOperationListener getOperationListener() {
        return menu;
    }
}
