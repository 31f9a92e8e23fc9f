package com.taltalia.eye.play.ui.view.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.publico.util.ScreenUtils;

/**
 * A play page's menu: its buttons are found by id under its root (a menu may lack some), and the
 * page tells it what to show (selected, enabled). Both menus have the full screen, sound and
 * record buttons.
 */
public class MenuListener extends SimpleOperationListener {

    protected final View root;

    public MenuListener(Fragment page, View root) {
        this.root = root;
        on(R.id.iv_screen_rotate, () -> {
            Activity activity = page.getActivity();
            activity.setRequestedOrientation(ScreenUtils.isPortrait(activity)
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        });
    }

    protected void on(int id, Runnable action) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }

    protected void select(int id, boolean selected) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    protected void enable(int id, boolean enabled) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public void operateRecord(boolean checked) {
        select(R.id.menu_record, checked);
    }

    @Override
    public void operateSound(boolean checked) {
        select(R.id.menu_sound, checked);
    }
}
