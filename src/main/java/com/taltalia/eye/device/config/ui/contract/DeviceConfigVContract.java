package com.taltalia.eye.device.config.ui.contract;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

/**
 * The remote configuration menu: each row opens its page; the menu itself asks nothing of the
 * device.
 */
public interface DeviceConfigVContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter {
    }
}
