package com.taltalia.eye.main;

import static org.junit.Assert.assertSame;

import com.taltalia.common.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsThroughApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(RuntimeEnvironment.getApplication(), App.instances);
    }
}
