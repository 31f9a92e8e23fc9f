package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BasePresenter;

/**
 * The base of the presenters of one device's settings screens.
 */
public class BaseDevicePresenter<M, V> extends BasePresenter<M, V> {

    public BaseDevicePresenter(M model, V view) {
        super(model, view);
    }
}
