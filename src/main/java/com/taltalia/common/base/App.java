/*
 * Starts the application: it publishes itself as the static instance, registers the route and
 * provider indexes, initialises ARouter, then starts Koin with the device-config module. On
 * termination Koin is stopped before the platform's own teardown.
 */
package com.taltalia.common.base;

import android.app.Application;

import com.alibaba.android.arouter.core.RouteRegister;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$m_play;
import com.alibaba.android.arouter.routes.ARouter$$Root$$m_account;
import com.alibaba.android.arouter.routes.ARouter$$Root$$m_iot;
import com.alibaba.android.arouter.routes.ARouter$$Root$$m_play;
import com.alibaba.android.arouter.routes.ARouter$$Root$$m_setting;
import com.taltalia.eye.device.config.DeviceConfigModule;

import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.context.GlobalContext;

public class App extends Application {

    /**
     * Null until onCreate runs; code that reads it, such as the login model's database access,
     * must run after application start.
     */
    public static App instances;

    /** The app as Kotlin callers reach it (App.Companion.getInstances()). */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public App getInstances() {
            return instances;
        }
    }

    /**
     * Returns the package name the app runs under.
     */
    public String getApplicationId() {
        return getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from route registration, ARouter or Koin start can already
        // read the instance.
        instances = this;
        // What ARouter's register plugin does at build time: every route root, before init.
        RouteRegister.register(new ARouter$$Root$$arouterapi(), new ARouter$$Root$$m_account(), new ARouter$$Root$$m_setting(),
                new ARouter$$Root$$m_iot(), new ARouter$$Root$$m_play());
        RouteRegister.registerProviders(new ARouter$$Providers$$arouterapi(), new ARouter$$Providers$$m_play());
        ARouter.init(this);
        GlobalContext.INSTANCE.startKoin(KoinAndroidApplication.create(this).modules(DeviceConfigModule.getDeviceConfigModule()));
    }

    @Override
    public void onTerminate() {
        // Stops Koin before the superclass teardown, the reverse of the start order in onCreate.
        GlobalContext.INSTANCE.stopKoin();
        super.onTerminate();
    }
}
