package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewMenu;

/** The preview's menu at the side of the screen, shown in landscape. */
public class VerticalMenuLayout extends LinearLayout {

    private PreviewMenu menu;

    public VerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        menu = new PreviewMenu(fragment, this);
    }

    public SimpleOperationListener getOperationListener() {
        return menu;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? VISIBLE : GONE);
    }

    /** Its menus open no popup of their own. */
    public void dismissPopupWindow() {
    }

    public void refreshWndNum(int num) {
        menu.refreshWndNum(num);
    }

    public void resetPtzButtonState() {
        menu.resetPtzButtonState();
    }

    public void refreshSecondMenuStream(int streamType) {
        menu.operateStreamType(streamType);
    }

    public void refreshSecondMenuLight(int smartLight, boolean[] supportArr) {
        menu.operateLight(smartLight);
    }
}
