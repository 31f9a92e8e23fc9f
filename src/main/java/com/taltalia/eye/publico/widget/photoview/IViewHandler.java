package com.taltalia.eye.publico.widget.photoview;

/** What a zoomed picture's gestures ask of the page that shows it. */
public interface IViewHandler {
    void playPrevPic();

    void playNextPic();

    void exitPicZoomMode();
}
