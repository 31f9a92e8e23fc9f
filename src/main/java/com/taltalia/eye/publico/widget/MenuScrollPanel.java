/*
 * Reports the horizontal scroll offset of a sideways scrolling view to one optional listener each
 * time the scroll position changes, after the platform has handled the change.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A row of menu items that scrolls sideways; tells where it is. */
public class MenuScrollPanel extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScroll(int x);
    }

    private OnScrollListener listener;

    public MenuScrollPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the new horizontal offset l is passed on; the vertical offset t is dropped.
            listener.onScroll(l);
        }
    }
}
