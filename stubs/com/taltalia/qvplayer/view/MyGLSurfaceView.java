/*
 * Stand-in for the video renderer's GL view: it shows the frame the player hands it (a solid
 * picture with the channel's name) and keeps whether pinch zoom and touch are on.
 */
package com.taltalia.qvplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;

public class MyGLSurfaceView extends GLSurfaceView {

    private Bitmap frame;
    private boolean zoomEnabled;

    public MyGLSurfaceView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** The frame to show; null shows nothing. */
    public void showFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setTouchAble(boolean touchAble) {
        setEnabled(touchAble);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
