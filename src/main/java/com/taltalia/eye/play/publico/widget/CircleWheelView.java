/*
 * Three-column grid holding four arrow buttons in a cross, with the corners and centre left empty.
 * The touch handler on each button turns a press into one direction callback and a release or
 * cancel into onActionUp, so the listener can start movement on press and stop it on release. A
 * listener must be set before any button is touched.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.GridLayout;

/** The PTZ direction wheel: a button per direction; the camera turns while one is held. */
public class CircleWheelView extends GridLayout {

    public interface CircleClickListener {
        void onActionUp();

        void onDownClick();

        void onLeftClick();

        void onRightClick();

        void onUpClick();
    }

    private CircleClickListener listener;

    public CircleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        add(0, 1, "\u25B2");
        add(1, 0, "\u25C0");
        add(1, 2, "\u25B6");
        add(2, 1, "\u25BC");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void add(int row, int column, String arrow) {
        Button button = new Button(getContext());
        button.setText(arrow);
        button.setGravity(Gravity.CENTER);
        button.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The direction comes from the cell: row 0 is up and row 2 is down, and in the
                // middle row column 0 is left and any other column is right.
                if (row == 0) {
                    listener.onUpClick();
                } else if (row == 2) {
                    listener.onDownClick();
                } else if (column == 0) {
                    listener.onLeftClick();
                } else {
                    listener.onRightClick();
                }
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Cancel counts as a release, so the listener hears the end even when the gesture
                // is taken from the button.
                listener.onActionUp();
            }
            // Consuming every event keeps the button receiving the rest of the gesture, including
            // the up that ends the movement.
            return true;
        });
        addView(button, new LayoutParams(spec(row), spec(column)));
    }

    public void setCircleClickListener(CircleClickListener listener) {
        this.listener = listener;
    }
}
