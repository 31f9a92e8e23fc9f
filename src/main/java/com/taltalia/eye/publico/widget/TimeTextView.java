/*
 * A text view that shows its selected state by opacity: full when selected, half when not.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A time that can be chosen for editing (selected). */
public class TimeTextView extends AppCompatTextView {

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Alpha follows every call in both directions, so deselecting brings back half opacity.
        setAlpha(selected ? 1f : 0.5f);
    }
}
