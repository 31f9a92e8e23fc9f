/*
 * RelativeLayout subclass with no added behaviour; its two-argument constructor lets the playback
 * root be inflated from XML.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The playback page's root. */
public class PlaybackLayout extends RelativeLayout {

    public PlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
