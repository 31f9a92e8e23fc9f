/*
 * Lays the adapter's play-window views out as pages side by side, each page a side×side grid where
 * side is the rounded square root of the adapter's window count, and moves between pages by
 * scrolling by whole view widths. notifyDataSetChanged rebuilds every child from the adapter
 * between its onStartLoad and a posted onCompleteLoad, then clamps the current page to the new
 * page count. Touches reach the gesture detector first when scrolling is allowed, then the base
 * grid, whose hooks positionAt, onTap and onMoveBy are overridden here. A lifted finger snaps any
 * partial drag back to the current page. The adapter must be set before notifyDataSetChanged,
 * scrollToPage or a tap.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.taltalia.eye.play.ui.adapter.PlayAdapter;

/**
 * The play windows in pages side by side, each page a square grid of its windows (1, 4, 9 or 16).
 * A finger drags the pages; whoever listens to the touches settles the page (scrollToPage). While
 * scrolling is allowed the grid feeds its gesture detector itself.
 */
public class PagedDragDropGrid extends DragDropGrid {

    /**
     * Source of the child views, the window count and the page count. It is null until setAdapter,
     * and measuring and layout skip the children until then.
     */
    private PlayAdapter adapter;
    private GestureDetector gestureScanner;
    private OnItemClickListener onItemClickListener;
    private OnPageChangedListener onPageChangedListener;
    private HideOrShowListener hideOrShowListener;
    /**
     * Page shown. Once settled, the horizontal scroll offset is currentPage times the view width.
     */
    private int currentPage;
    /**
     * When false, drags do not move the pages and the gesture detector gets no events.
     */
    private boolean scrollAble = true;
    private boolean childDoubleTap;

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PlayAdapter adapter) {
        this.adapter = adapter;
    }

    public void setGestureScanner(GestureDetector gestureScanner) {
        this.gestureScanner = gestureScanner;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListener = listener;
    }

    public HideOrShowListener getHideOrShowListener() {
        return hideOrShowListener;
    }

    public void setHideOrShowListener(HideOrShowListener listener) {
        hideOrShowListener = listener;
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    public boolean isChildDoubleTap() {
        return childDoubleTap;
    }

    public void setChildDoubleTap(boolean childDoubleTap) {
        this.childDoubleTap = childDoubleTap;
    }

    public int currentPage() {
        return currentPage;
    }

    /** Lays the windows out anew from the adapter; needVisibility: the windows play once shown. */
    public void notifyDataSetChanged(boolean needVisibility) {
        // Runs first so the container map is cleared before getView registers the new cells into
        // it.
        adapter.onStartLoad();
        removeAllViews();
        // Child index equals global position, which positionAt and onLayout both rely on.
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            addView(adapter.getView(pos));
        }
        // Keeps the page inside the new page count; for example, page 3 with 2 pages becomes page
        // 1. A count of 0 gives -1, which restoreCurrentPage raises to 0.
        restoreCurrentPage(Math.min(currentPage, adapter.pageCount() - 1));
        // Posted, so the load listener is told after this call returns and not while children are
        // still being added.
        post(() -> adapter.onCompleteLoad(needVisibility));
    }

    /** Shows the page without telling the page listener. */
    public void restoreCurrentPage(int page) {
        currentPage = Math.max(page, 0);
        // For example, page 2 at width 1080 scrolls to 2160. If the width is still 0, onLayout
        // scrolls again once it is sized.
        scrollTo(currentPage * getWidth(), 0);
    }

    public void scrollToPage(int page, boolean animate) {
        // For example, asking for page 5 of 3 gives page 2, so a fling at either end stays put.
        page = Math.max(0, Math.min(page, adapter.pageCount() - 1));
        int old = currentPage;
        if (page != old) {
            // The listener hears only a real change, once before the scroll and once after.
            onPageChangedListener.onPageHandChangeBefore(old, page);
        }
        restoreCurrentPage(page);
        if (page != old) {
            onPageChangedListener.onPageHandChanged(old, page);
        }
    }

    /** A fling: to the next page (velocity to the left) or the previous one. */
    public boolean ScrollRightOrLeft(float velocityX) {
        // A negative velocity (a fling to the left) means the next page. The result is always
        // true, so the fling counts as handled.
        scrollToPage(currentPage + (velocityX < 0 ? 1 : -1), true);
        return true;
    }

    private int side() {
        // For example, 9 windows give 3 and 16 give 4.
        return (int) Math.round(Math.sqrt(adapter.windowNum()));
    }

    @Override
    protected int positionAt(float x, float y) {
        if (adapter == null || getWidth() == 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        int side = side();
        // Example: side 3, page 1, a 900×900 view, and a point at (450, 700). The row is 2 and the
        // column is 1, so pos = 9 + 6 + 1 = 16.
        int pos = currentPage * side * side + (int) (y * side / getHeight()) * side + (int) (x * side / getWidth());
        return pos < getChildCount() ? pos : -1;
    }

    @Override
    protected void onTap(int position) {
        // Splits the global position; with 4 windows, position 6 is page 1, index 2.
        int num = adapter.windowNum();
        onItemClickListener.onItemClick(this, position / num, position % num, position);
    }

    @Override
    protected void onMoveBy(float dx) {
        if (scrollAble) {
            // The offset is negated, so a finger moving right scrolls back toward the previous
            // page.
            scrollBy((int) -dx, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollAble && gestureScanner != null) {
            gestureScanner.onTouchEvent(ev);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // For example, a drag left at scrollX 1300 on page 1 of width 1080 snaps back to 1080.
        // Pages change only through scrollToPage.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getScrollX() != currentPage * getWidth()) {
            restoreCurrentPage(currentPage);
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (adapter == null) {
            return;
        }
        int side = side();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets exactly one cell; a 1080×720 view with side 2 gives 540×360 cells.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / side, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / side, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        int side = side();
        int num = side * side;
        int w = (r - l) / side;
        int h = (b - t) / side;
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            int index = i % num;
            // Example: side 2, width 1000, height 600. Child 6 is page 1, index 2, so it gets left
            // 1000 and top 300.
            int left = (i / num) * (r - l) + (index % side) * w;
            int top = (index / side) * h;
            cell.layout(left, top, left + w, top + h);
        }
        // Scrolls again because the width may have changed, as on rotation.
        scrollTo(currentPage * (r - l), 0);
    }
}
