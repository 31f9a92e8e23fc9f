/*
 * Play-page tests get a launcher built through its full lifecycle and kept in main. Tests can
 * later pause, stop, restart or resume it and look fragments up by tag in its support fragment
 * manager. After each test the static preview and playback flags and the scale number go back to
 * their starting values, so one test's navigation does not carry into the next.
 */
package com.taltalia.eye.play;

import androidx.fragment.app.Fragment;

import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher with its device list loaded; the play pages show over it. */
public abstract class PlayTestBase extends DeviceTestBase {

    protected ActivityController<MainActivity> main;

    protected MainActivity launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    /**
     * Unchecked cast: null comes back when no fragment has the tag, and a wrong T fails only where
     * the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(String tag) {
        return (T) main.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @After
    public void resetPlayState() {
        AppVariate.isFirstLoadPreview = true;
        AppVariate.isPlaybackJumpPreview = false;
        AppVariate.isPreviewJumpPlayback = false;
        AppVariate.isInPreviewOrPlaybackModule = false;
        Constants.isClickedContinue = false;
        Constants.SCALE_NUM = 1;
    }
}
