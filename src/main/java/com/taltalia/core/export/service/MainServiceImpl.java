package com.taltalia.core.export.service;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.eye.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.SearchParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the main screen's functions over the screen that hosts them (the launcher's device list):
 * the preview and playback fragments that come from their routes. Switching hides the other
 * function, which keeps its state, and goes on the back stack; the device list is the bottom of
 * the stack.
 */
@Route(path = "/play/mainService")
public class MainServiceImpl implements MainService {

    private static WeakReference<FragmentActivity> host = new WeakReference<>(null);

    @Override
    public void init(Context context) {
    }

    /** The screen the functions show over. */
    public static void attach(FragmentActivity activity) {
        host = new WeakReference<>(activity);
    }

    private static String path(String tag) {
        return AppVariate.fragmentTagPreview.equals(tag) ? "/play/preview" : "/play/remotePlayBack";
    }

    /**
     * Shows the function of the tag over the others; with args it starts from them. A route gives
     * a fragment without arguments (ARouter sets them only on the support library's fragments).
     */
    private void show(String tag, Bundle args) {
        FragmentManager fm = host.get().getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.isVisible() && !tag.equals(f.getTag())) {
                ft.hide(f);
            }
        }
        if (fragment == null) {
            fragment = (Fragment) ARouter.getInstance().build(path(tag)).navigation(host.get());
            ft.add(android.R.id.content, fragment, tag);
        } else {
            ft.show(fragment);
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        ft.addToBackStack(tag).commit();
    }

    @Override
    public void switchFunction(String tag) {
        if (AppVariate.fragmentTagDeviceList.equals(tag)) {
            host.get().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            show(tag, null);
        }
    }

    @Override
    public void switchPreviewFragment(ArrayList<ChannelCard> channels) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("devicelist", channels);
        show(AppVariate.fragmentTagPreview, args);
    }

    @Override
    public void switchPlaybackFragment(List<ChannelCard> channels, SearchParam searchParam, String alarmTime) {
        AppVariate.isPreviewJumpPlayback = true;
        Bundle args = new Bundle();
        args.putParcelableArrayList("devicelist", new ArrayList<>(channels));
        args.putSerializable("searchParam", searchParam);
        args.putString("alarmTime", alarmTime);
        show(AppVariate.fragmentTagPlayback, args);
    }

    @Override
    public void toggleDrawer() {
        switchFunction(AppVariate.fragmentTagDeviceList);
    }

    /** The functions have no drawer here: nothing to lock. */
    @Override
    public void setDrawerGestureSwipeEnable(boolean enable) {
    }

    @Override
    public void showNetworkChangeDialog() {
        new AlertDialog.Builder(host.get())
                .setMessage(R.string.play_mobile_data_warning)
                .setPositiveButton(R.string.play_continue, (d, w) -> Constants.isClickedContinue = true)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
