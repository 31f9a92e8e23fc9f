package com.taltalia.eye.play.helper;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * The views inside a play window's container.
 */
public class PlayWindowHelper {

    public static RelativeLayout getPlayContainer(int pos, PlayWindow playWindow) {
        return playWindow.getPlayContainer(pos);
    }

    public static MyGLSurfaceView getSvPlayView(int pos, PlayWindow playWindow) {
        return playWindow.getSvPlayView(pos);
    }

    /** The window's picture view, added over its video view when it has none; null without a window. */
    public static ImageView setIvPlayView(int pos, PlayWindow playWindow) {
        RelativeLayout container = playWindow.getPlayContainer(pos);
        if (container != null && playWindow.getIvPlayView(pos) == null) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addIvPlayView(pos, playWindow, view);
        }
        return playWindow.getIvPlayView(pos);
    }

    /** The view becomes the window's picture view, over its video view. */
    public static void addIvPlayView(int pos, PlayWindow playWindow, ImageView view) {
        view.setId(R.id.preview_image_id);
        playWindow.getPlayContainer(pos).addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
