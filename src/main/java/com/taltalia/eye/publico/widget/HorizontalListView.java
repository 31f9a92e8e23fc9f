/*
 * Lays out one view per adapter item side by side, shifted left by currentX, and rebuilds every
 * child whenever the adapter reports a change. A GestureDetector turns drags into scrollTo, which
 * clamps currentX and asks for a new layout, and turns confirmed taps into performItemClick on the
 * child under the finger.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The adapter's items in a row that a finger scrolls; a tap on an item is an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int currentX;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };
    private final GestureDetector detector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the move since the last scroll event, positive when the finger goes left,
                // so the row follows the finger.
                scrollTo(currentX + (int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child edges are in this view's coordinates and already shifted by the
                    // scroll, so e.getX() compares with them directly.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Every child is dropped and made again, with no recycled view, so the row holds one view
        // per item.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each item takes its own width, while its height is forced to the row's.
            getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = -currentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** How far the row is scrolled. */
    public int getCurrentX() {
        return currentX;
    }

    /** Scrolls the row to x, within its ends. */
    public void scrollTo(int x) {
        // The content's width is the last child's right edge plus currentX, since children are
        // laid out shifted by -currentX; the scroll runs from 0 to that width minus the view's
        // width. Items 500 px wide in all in a 300 px view allow 0 to 200.
        int width = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + currentX;
        currentX = Math.max(0, Math.min(x, width - getWidth()));
        requestLayout();
    }

    @Override
    public int getFirstVisiblePosition() {
        for (int i = 0; i < getChildCount(); i++) {
            // The first child whose right edge is past the view's left edge; -1 when none shows.
            if (getChildAt(i).getRight() > 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getLastVisiblePosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getLeft() < getWidth()) {
                return i;
            }
        }
        return -1;
    }
}
