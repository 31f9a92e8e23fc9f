/*
 * Forwards each share call to the QvShareSDK singleton and hands the presenter's listener through
 * unchanged, so results arrive on whatever thread and in whatever form the SDK uses.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

public class DeviceShareManageModel implements DeviceShareManageContract.Model {

    @Override
    public void getShareList(String uid, LoadListener<List<QvUser>> listener) {
        QvShareSDK.getInstance().queryDeviceShareUsers(uid, listener);
    }

    @Override
    public void modifyRemark(String uid, String account, String name, SimpleLoadListener listener) {
        QvShareSDK.getInstance().modifyShareRemark(uid, account, name, listener);
    }

    @Override
    public void removeDeviceShare(String uid, String account, SimpleLoadListener listener) {
        // Removing a share is the SDK's cancelShare for that device uid and account.
        QvShareSDK.getInstance().cancelShare(uid, account, listener);
    }
}
