package com.taltalia.eye.play.publico.widget.playwindow;

/** The grid turns from one page to another: before, and once it shows the new page. */
public interface OnPageChangedListener {
    void onPageHandChangeBefore(int page, int nextPageNo);

    void onPageHandChanged(int oldPage, int page);
}
