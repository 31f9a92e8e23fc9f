/*
 * Gives each screen of one device its uid and Device. onCreate reads the uid and looks up the
 * Device before the base class's onCreate runs. Each startActivity variant copies the uid into the
 * new intent before running the caller's own setup. The empty setListener and processLogic let
 * subclasses override only the steps they need.
 */
package com.taltalia.eye.device.manage.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

/**
 * A screen of one device: the device comes with the intent's "intent_device_uid", and goes on to
 * every screen this one starts.
 */
public abstract class BaseDeviceActivity<VB extends ViewBinding, P extends IPresenter> extends TitlebarBaseActivity<VB, P> {

    public static final String INTENT_DEVICE_UID = "intent_device_uid";

    protected String uid;
    protected Device device;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so uid and device are already set while the base class's
        // creation runs.
        uid = getIntent().getStringExtra(INTENT_DEVICE_UID);
        device = DeviceManager.getDevice(uid);
        super.onCreate(savedInstanceState);
    }

    public Device getDevice() {
        return device;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void setRightBtn(@DrawableRes int resId, View.OnClickListener listener) {
        setTitlebarRightBtn(resId, listener);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void processLogic() {
    }

    public void startActivity(Class<?> cls) {
        // An empty setup, so the new screen gets only the uid.
        startActivity(cls, intent -> {
        });
    }

    @Override
    public void startActivity(Class<?> cls, IntentInit init) {
        super.startActivity(cls, intent -> {
            // The uid goes in first and init runs after it, so an init that puts the same key
            // replaces it.
            intent.putExtra(INTENT_DEVICE_UID, uid);
            init.with(intent);
        });
    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode, IntentInit init) {
        super.startActivityForResult(cls, requestCode, intent -> {
            // Same order as startActivity: the uid first, then the caller's extras.
            intent.putExtra(INTENT_DEVICE_UID, uid);
            init.with(intent);
        });
    }
}
