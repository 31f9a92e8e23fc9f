package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Lies over the window in PTZ mode, where a finger's drag turns the camera, and shows which way it
 * turns it.
 */
public class PTZView extends AppCompatTextView {

    public PTZView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(48);
    }

    private void show(String arrow) {
        setText(arrow);
    }

    /** The arrow goes; the overlay stays for the next drag. */
    public void gone() {
        setText("");
    }

    public void changePtzViewForTop() {
        show("\u2191");
    }

    public void changePtzViewForBottom() {
        show("\u2193");
    }

    public void changePtzViewForLeft() {
        show("\u2190");
    }

    public void changePtzViewForRight() {
        show("\u2192");
    }

    public void changePtzViewForLeftTop() {
        show("\u2196");
    }

    public void changePtzViewForRightTop() {
        show("\u2197");
    }

    public void changePtzViewForLeftBottom() {
        show("\u2199");
    }

    public void changePtzViewForRightBottom() {
        show("\u2198");
    }
}
