/*
 * Hands each preview call about PTZ to the MyPtzControllerView it wraps, so the page works through
 * this one object and does not touch the view.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.util.List;

/**
 * The preview's hold on its PTZ panel.
 */
public class PreviewPtzController {

    private final MyPtzControllerView view;

    public PreviewPtzController(MyPtzControllerView view) {
        this.view = view;
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener listener) {
        // The click listener goes on the view's wheel, not on the view itself.
        view.getWheel().setCircleClickListener(listener);
    }

    public void setPtzOnItemClickListener(MyPtzControllerView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public void setHaveMiddleBtn(boolean have) {
        view.setHaveMiddleBtn(have);
    }

    public void exitPresetMode() {
        view.exitPresetMode();
    }

    public void setPresetIsShow(boolean show) {
        view.setPresetIsShow(show);
    }

    public void setPresetBeanList(List<PTZPresetBean> list) {
        // Hands the list to setPresets.
        view.setPresets(list);
    }

    /** The presets left after a delete. */
    public void setPresetDeleteBeanList(List<PTZPresetBean> list) {
        // Makes the same setPresets call as setPresetBeanList.
        view.setPresets(list);
    }

    public void dataChange() {
        // Calls the view's showPresets.
        view.showPresets();
    }

    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }

    public void switchPtzMode() {
        view.switchMode();
    }
}
