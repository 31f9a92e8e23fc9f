/*
 * Image view that draws an optional text label over its image, right-aligned at the top edge, and
 * redraws it whenever the label changes.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with a short badge text at its top right (e.g. a speed, "2x"). */
public class BadgeImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badge;

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        // Paint text size is in pixels, so the badge stays 22 px whatever the screen density.
        paint.setTextSize(22);
    }

    /** null: no badge. */
    public void setBadgeText(String badge) {
        this.badge = badge;
        // Requests a redraw so that onDraw picks up the new text.
        invalidate();
    }

    public String getBadgeText() {
        return badge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge != null) {
            // An x of the width minus the text width puts the end of the text at the right edge,
            // and a baseline at y equal to the text size keeps the glyphs just inside the top.
            canvas.drawText(badge, getWidth() - paint.measureText(badge), paint.getTextSize(), paint);
        }
    }
}
