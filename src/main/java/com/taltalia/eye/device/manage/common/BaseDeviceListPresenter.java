package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BasePresenter;

/**
 * The base of the presenters of screens that show a list of devices.
 */
public class BaseDeviceListPresenter<M, V> extends BasePresenter<M, V> {

    public BaseDeviceListPresenter(M model, V view) {
        super(model, view);
    }
}
