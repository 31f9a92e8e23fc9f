package com.taltalia.eye.play.publico.widget.playwindow;

/**
 * Shows or hides the menus over the play windows; a tap toggles them.
 */
public abstract class HideOrShowListener {

    private boolean shown = true;

    public void showOrHide() {
        showOrHide(!shown);
    }

    public void showOrHide(boolean show) {
        shown = show;
        onShowOrHide(show);
    }

    /** As showOrHide(show); the menus here neither hide later by themselves nor animate. */
    public void showOrHide(boolean show, boolean hideLater, boolean animate) {
        showOrHide(show);
    }

    protected abstract void onShowOrHide(boolean show);
}
