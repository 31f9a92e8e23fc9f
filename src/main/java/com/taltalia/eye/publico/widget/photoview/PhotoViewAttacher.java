/*
 * Adds pinch zoom and swipe and double-tap handling to one ImageView by scaling the view itself. A
 * touch listener feeds every event to both a scale detector and a gesture detector. The scale is
 * kept in a field that also decides whether a fling changes pictures. Handler calls go to the
 * IViewHandler set last and are skipped while none is set.
 */
package com.taltalia.eye.publico.widget.photoview;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zooms a picture with two fingers (1 to 4 times); a swipe goes to the next or previous picture
 * and a double tap leaves the zoom, through the page's handler.
 */
public class PhotoViewAttacher {

    private final ImageView view;
    private IViewHandler handler;
    private float scale = 1;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView view) {
        this.view = view;
        ScaleGestureDetector scaler = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies in the pinch factor, then clamps: scale 3 with factor 1.5 gives 4.5,
                // held at 4, and anything below 1 is held at 1.
                scale = Math.max(1, Math.min(4, scale * detector.getScaleFactor()));
                view.setScaleX(scale);
                view.setScaleY(scale);
                return true;
            }
        });
        GestureDetector gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report flings and double taps
                // of the same gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scale == 1 && handler != null) {
                    // Only at the unzoomed scale: a leftward swipe (negative velocity) goes to the
                    // next picture, and any other goes to the previous one.
                    if (velocityX < 0) {
                        handler.playNextPic();
                    } else {
                        handler.playPrevPic();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (handler != null) {
                    handler.exitPicZoomMode();
                }
                return true;
            }
        });
        view.setOnTouchListener((v, e) -> {
            scaler.onTouchEvent(e);
            gestures.onTouchEvent(e);
            // Consumes every touch so the view receives the whole gesture.
            return true;
        });
    }

    public void setPlaybackFragmentQv(IViewHandler handler) {
        this.handler = handler;
    }

    /** The picture is left as it was, and its gestures go. */
    public void cleanup() {
        view.setOnTouchListener(null);
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
