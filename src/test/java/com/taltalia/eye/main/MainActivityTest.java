/*
 * Checks that building the launcher with the login flag cleared makes the Robolectric application
 * the App.instances object and leaves a LoginActivity start, asked for a result, recorded on the
 * activity.
 */
package com.taltalia.eye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.taltalia.common.base.App;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsThroughApp() {
        // The flag is set before the activity is built because the redirect has already happened
        // by the time setup() returns.
        AppVariate.setLoginSuccess(false);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(RuntimeEnvironment.getApplication(), App.instances);
        // a user who is not logged in is sent to the login route for a result
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
