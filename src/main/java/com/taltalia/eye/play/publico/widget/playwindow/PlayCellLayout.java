package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** One play window of the grid: its container first, then its caption. */
public class PlayCellLayout extends RelativeLayout {

    public PlayCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
