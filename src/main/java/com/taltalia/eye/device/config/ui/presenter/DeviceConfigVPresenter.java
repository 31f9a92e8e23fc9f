/*
 * Joins the remote configuration menu's view to its model through BasePresenter and adds no logic
 * of its own, so the menu does not load anything here.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.config.ui.model.DeviceConfigVModel;

/**
 * The remote configuration menu's presenter: the menu's rows only open pages.
 */
public class DeviceConfigVPresenter extends BasePresenter<DeviceConfigVModel, DeviceConfigVContract.View>
        implements DeviceConfigVContract.Presenter {

    public DeviceConfigVPresenter(DeviceConfigVModel model, DeviceConfigVContract.View view) {
        super(model, view);
    }
}
