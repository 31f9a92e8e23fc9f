package com.taltalia.eye;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvweb.QvWebCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Logged in with the seed account, a fresh cloud, no devices in memory, io work on the caller. */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTestBase {

    protected QvWebCloud cloud;

    @Before
    public void logIn() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        QvWebCloud.reset();
        cloud = QvWebCloud.get();
        cloud.login("demo@taltalia.com", "demo1234");
        AppVariate.setLoginSuccess(true);
        forgetDevices();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AppVariate.setLoginSuccess(false);
    }

    /** Drops the devices in memory (the cache stays). */
    protected static void forgetDevices() {
        DeviceManager.getDeviceMap().clear();
        DeviceManager.getDeviceList().clear();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
