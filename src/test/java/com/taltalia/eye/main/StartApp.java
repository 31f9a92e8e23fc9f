/*
 * Walks the app as it appears at launch. It builds the launcher and drains the main looper, then
 * keeps building whatever activity the current screen started, with that intent, until a screen
 * starts nothing more. The visible texts of that last screen are printed depth first. Its decor
 * view is then drawn into a bitmap and saved as a PNG. Native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.taltalia.eye.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): opens the launcher, follows each screen
 * it starts, prints the texts of the screen that is left showing and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity top = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next;
        // Each call removes the intent it returns, so the loop moves on to the next screen instead
        // of rebuilding the same one.
        while ((next = shadowOf(top).getNextStartedActivity()) != null) {
            // The class comes from the intent's component name, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = top.getWindow().getDecorView();
        System.out.println("== " + top.getClass().getSimpleName());
        printTexts(root);
        // The size comes from the decor view's layout after setup, and createBitmap throws if
        // either side is zero.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree. Any non-empty TextView,
     * including subclasses such as buttons, is printed, and children are visited in index order.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
