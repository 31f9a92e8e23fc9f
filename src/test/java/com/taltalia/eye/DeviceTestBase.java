/*
 * Base for Robolectric device tests: before each test it makes io work synchronous, resets the
 * fake cloud and logs in. After each test it undoes the scheduler hook and the login flag. Helpers
 * idle the main looper, search views and drive the latest dialog.
 */
package com.taltalia.eye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvweb.QvWebCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Logged in with the seed account, a fresh cloud, no devices in memory, io work on the caller. */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTestBase {

    protected QvWebCloud cloud;

    @Before
    public void logIn() {
        // Trampoline runs work scheduled on io on the calling thread, so requests finish before
        // idle() delivers their main-thread answers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The reset comes before get so each test sees a new cloud.
        QvWebCloud.reset();
        cloud = QvWebCloud.get();
        cloud.login("demo@taltalia.com", "demo1234");
        // The app's own login flag is set separately from the cloud login.
        AppVariate.setLoginSuccess(true);
        forgetDevices();
    }

    @After
    public void tearDown() {
        // Without this reset the io hook would carry into tests that expect real schedulers.
        RxJavaPlugins.reset();
        AppVariate.setLoginSuccess(false);
        forgetDevices();
    }

    /** Drops the devices in memory (the cache stays). */
    protected static void forgetDevices() {
        DeviceManager.getDeviceMap().clear();
        DeviceManager.getDeviceList().clear();
    }

    protected static void idle() {
        // Runs the tasks already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root (depth first) that matches. */
    protected static View find(View root, Predicate<View> match) {
        // Pre-order search: root is tested before its children, and null comes back when nothing
        // below matches.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the open input dialog (MyDialog2) and confirms. */
    protected static void enter(String input) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(root, v -> v instanceof EditText)).setText(input);
        confirm();
    }

    /** Presses OK in the open dialog. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is found by its OK text; if nothing matches, find returns null and
        // performClick throws.
        find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && "OK".contentEquals(((TextView) v).getText())).performClick();
        idle();
    }
}
