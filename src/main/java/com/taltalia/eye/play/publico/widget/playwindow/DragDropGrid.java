/*
 * Base ViewGroup that reads every touch gesture itself before passing it on to its children. A
 * press held for the long-press timeout without moving past the touch slop starts dragging that
 * window. Movement past the slop becomes horizontal deltas for the subclass, and a quick release
 * without moving becomes a tap. Subclasses supply hit testing and the handling of taps and moves,
 * while the listener receives drag start, swap, delete, drag end and every finger lift.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A grid of windows that a long press picks up: dropped on another window the two swap, dropped
 * above the grid the window goes (when deleting is allowed). A short tap is a click on the window.
 */
public abstract class DragDropGrid extends ViewGroup {

    public interface OnGestureDetectorListener {
        void onDeleted(int position);

        void onDraggedEnd();

        void onDraggedStart();

        void onSwapPosition(int from, int to);

        /** A finger lifted. */
        void up();
    }

    private OnGestureDetectorListener gestureListener;
    private boolean longClickEnable = true;
    private boolean popDeleteView = true;
    private int downPos = -1;
    private int dragPos = -1;
    private float downX;
    private float downY;
    private long downTime;
    private boolean moved;
    private final Runnable startDrag = () -> {
        dragPos = downPos;
        // A translationZ of 1 draws the lifted window above its neighbours.
        getChildAtPos(dragPos).setTranslationZ(1);
        gestureListener.onDraggedStart();
    };

    public DragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureDetectorListener(OnGestureDetectorListener listener) {
        gestureListener = listener;
    }

    public void setLongClickEnable(boolean enable) {
        longClickEnable = enable;
    }

    /** A dragged window may be dropped above the grid to delete it. */
    public void setIsPopDeleteView(boolean pop) {
        popDeleteView = pop;
    }

    /** The global position of the window under the point (in the grid's coordinates), or -1. */
    protected abstract int positionAt(float x, float y);

    /** A tap on the window. */
    protected abstract void onTap(int position);

    /** The finger moved by dx (not dragging a window). */
    protected abstract void onMoveBy(float dx);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = SystemClock.uptimeMillis();
                moved = false;
                downPos = positionAt(ev.getX(), ev.getY());
                // A drag is armed only when long click is enabled, the press hit a window and a
                // listener exists, because every drag ends in listener calls.
                if (longClickEnable && downPos >= 0 && gestureListener != null) {
                    postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPos >= 0) {
                    View cell = getChildAtPos(dragPos);
                    cell.setTranslationX(ev.getX() - downX);
                    cell.setTranslationY(ev.getY() - downY);
                } else if (moved || Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                    // Once the finger is past the slop, the pending drag is cancelled. moved stays
                    // true for the rest of the gesture, so later small moves keep scrolling.
                    if (!moved) {
                        removeCallbacks(startDrag);
                        moved = true;
                    }
                    // dx is measured from the oldest sample batched in this event, or from the
                    // press point when there is none. A first move from x 100 to 130 with no
                    // history gives 30.
                    onMoveBy(ev.getX() - (ev.getHistorySize() > 0 ? ev.getHistoricalX(0) : downX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pending long press never fires after the finger lifts.
                removeCallbacks(startDrag);
                if (dragPos >= 0) {
                    drop(ev);
                } else if (!moved && downPos >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && SystemClock.uptimeMillis() - downTime < ViewConfiguration.getLongPressTimeout()) {
                    // A tap needs an UP rather than a cancel, no move past the slop, a window
                    // under the press, and a release within the long-press timeout.
                    onTap(downPos);
                }
                if (gestureListener != null) {
                    gestureListener.up();
                }
                break;
        }
        // Children still get every event, but returning true keeps the grid receiving the whole
        // gesture whatever they do.
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void drop(MotionEvent ev) {
        View cell = getChildAtPos(dragPos);
        cell.setTranslationX(0);
        cell.setTranslationY(0);
        cell.setTranslationZ(0);
        int from = dragPos;
        // Drag state is cleared before the callbacks, so the next gesture starts fresh.
        dragPos = -1;
        int to = positionAt(ev.getX(), ev.getY());
        // A drop above the grid, at negative y, deletes even when a swap target exists.
        if (ev.getY() < 0 && popDeleteView) {
            gestureListener.onDeleted(from);
        } else if (to >= 0 && to != from) {
            View target = getChildAtPos(to);
            removeViewInLayout(cell);
            removeViewInLayout(target);
            View first = from < to ? target : cell;
            View second = from < to ? cell : target;
            // Reinserting at the lower index first keeps both indices valid. Children A,B,C,D with
            // from 1 and to 3 become A,C after removal, then A,D,C, then A,D,C,B.
            addViewInLayout(first, Math.min(from, to), first.getLayoutParams());
            addViewInLayout(second, Math.max(from, to), second.getLayoutParams());
            // The in-layout add and remove calls make no layout request of their own, so a single
            // one is made here.
            requestLayout();
            gestureListener.onSwapPosition(from, to);
        }
        // Sent after every drop, whether it deleted, swapped or changed nothing.
        gestureListener.onDraggedEnd();
    }

    /** The window at the global position. */
    public View getChildAtPos(int pos) {
        // The position is used as the child index; drop keeps the two in step by swapping the
        // children.
        return getChildAt(pos);
    }
}
