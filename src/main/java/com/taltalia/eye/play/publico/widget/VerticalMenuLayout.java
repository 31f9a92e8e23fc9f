package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

/** The preview's menu at the side of the screen, shown in landscape (its buttons are more). */
public class VerticalMenuLayout extends WindowMenuLayout {

    public VerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
