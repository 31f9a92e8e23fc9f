package com.taltalia.eye.device.manage.ui.contract;

import com.qing.mvpart.mvp.IView;

/**
 * The details of one device, each setting changed through its dialog.
 */
public interface DeviceInfoContract {

    interface View extends IView {
        void showDeviceInfoView();

        void showDeleteDeviceDialog();

        void showDeleteDeviceSuccessView();

        void showModifyDeviceNameDialog();

        void showModifyDeviceNameSucceed();

        void showModifyDevPasswordDialog();

        void showModifyHsDevPasswordSucceed(String password);

        void showModifyDevUsernameDialog();

        void showModifyDevUsernameSucceed(String username);

        void showModifyAuthCodeSucceed(String authCode);

        void showModifyDevicePortSucceed();

        void showModifyDeviceCgiPortSucceed();

        /**
         * @param uId  the device's new id, its address
         * @param name the name of the device found there
         */
        void showModifyDeviceIpSucceed(String uId, String name);
    }
}
