/*
 * Vertical panel stacking the direction wheel, a mode button and a preset panel; the wheel and the
 * preset panel show one at a time. The mode button flips between them and reports the new mode to
 * the listener, while hiding the whole panel quietly returns it to the wheel. Presets passed to
 * setPresets become text items. A tap or long press on an item, and a press on the add button,
 * each call the listener, which must be set before any of them is used.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The PTZ panel under the windows: the direction wheel and, for a camera with presets, the presets
 * (a button switches to them): add one (with a picture of what the camera sees), tap one to turn
 * the camera there, long-press one to delete it.
 */
public class MyPtzControllerView extends LinearLayout {

    public interface OnItemClickListener {
        File onPresentAddRequired();

        void onPresentDelete(List<PTZPresetBean> deleteList);

        void onPresetAdd(PTZPresetBean bean);

        void onPresetSelect(PTZPresetBean bean);

        void onShowDialog();

        void onThumbnailUpdate(PTZPresetBean presetBean);

        void onModeChange(boolean isOpticalMode);

        void onCallFunction(int function, int action, int section);
    }

    private final CircleWheelView wheel;
    private final Button modeButton;
    private final LinearLayout presetPanel;
    private final LinearLayout presetList;
    private final ProgressBar loading;
    private OnItemClickListener listener;
    /**
     * Empty until setPresets is called, so an earlier showPresets draws no items.
     */
    private List<PTZPresetBean> presets = Collections.emptyList();

    public MyPtzControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        wheel = new CircleWheelView(context, null);
        modeButton = new Button(context);
        modeButton.setText(R.string.play_presets);
        modeButton.setOnClickListener(v -> switchMode());
        presetPanel = new LinearLayout(context);
        Button add = new Button(context);
        add.setText("+");
        add.setOnClickListener(v -> {
            // The listener supplies the picture file and shows its dialog before it receives the
            // new preset. The name is the string resource formatted with one more than the current
            // count, so with 3 presets the new one is numbered 4.
            File picture = listener.onPresentAddRequired();
            listener.onShowDialog();
            listener.onPresetAdd(new PTZPresetBean(0, context.getString(R.string.play_preset_x, presets.size() + 1), picture));
        });
        presetList = new LinearLayout(context);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        presetPanel.addView(add);
        presetPanel.addView(presetList);
        presetPanel.addView(loading);
        addView(wheel);
        addView(modeButton);
        addView(presetPanel);
        // Starts with the wheel showing; unlike setPresetMode, this sends no onModeChange.
        exitPresetMode();
    }

    public CircleWheelView getWheel() {
        return wheel;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The camera has presets: the button to them shows. */
    public void setHaveMiddleBtn(boolean have) {
        modeButton.setVisibility(have ? VISIBLE : GONE);
    }

    /** The presets instead of the wheel, or back. */
    public void setPresetMode(boolean presetMode) {
        wheel.setVisibility(presetMode ? GONE : VISIBLE);
        presetPanel.setVisibility(presetMode ? VISIBLE : GONE);
        if (listener != null) {
            // The listener gets true when the wheel shows and false when the presets show.
            listener.onModeChange(!presetMode);
        }
    }

    public void exitPresetMode() {
        wheel.setVisibility(VISIBLE);
        presetPanel.setVisibility(GONE);
    }

    public void setPresetIsShow(boolean show) {
        presetList.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLoading(boolean show) {
        loading.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPresets(List<PTZPresetBean> list) {
        // The list is kept by reference and read again by each later showPresets.
        presets = list;
        showPresets();
    }

    public void showPresets() {
        // Every item view is rebuilt from scratch, so calling this again after the list changes
        // leaves no stale items.
        presetList.removeAllViews();
        for (PTZPresetBean bean : presets) {
            TextView item = new TextView(getContext());
            item.setText(bean.getName());
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(v -> listener.onPresetSelect(bean));
            item.setOnLongClickListener(v -> {
                // A long press passes a one-element list. Returning true marks it handled, so the
                // tap does not also select the preset.
                listener.onPresentDelete(Collections.singletonList(bean));
                return true;
            });
            presetList.addView(item);
        }
    }

    /** Switches between the wheel and the presets. */
    public void switchMode() {
        // A visible wheel means the panel is in wheel mode, so this enters preset mode; otherwise
        // it goes back to the wheel.
        setPresetMode(wheel.getVisibility() == VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any hidden state resets to wheel mode. The null check covers a call made before the
        // constructor assigns wheel.
        if (visibility != VISIBLE && wheel != null) {
            exitPresetMode();
        }
    }
}
