/*
 * Presents a device's share list. getShareList turns each QvUser entry into a User tied to the
 * device DeviceManager holds for the uid. setAlias and modifyRemark both go through
 * changeMemoName, and removeDeviceShare reloads the list after a success. Each callback first
 * checks that the view is still attached, and the memo-name and removal callbacks treat a code of
 * 0 as success.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareManagePresenter extends BasePresenter<DeviceShareManageContract.Model, DeviceShareManageContract.View> implements DeviceShareManageContract.Presenter {

    public DeviceShareManagePresenter(DeviceShareManageContract.Model model, DeviceShareManageContract.View view) {
        super(model, view);
    }

    @Override
    public void getShareList(String uid) {
        getV().showRefresh(true);
        getM().getShareList(uid, result -> {
            if (!isViewAttached()) {
                // Returning here leaves the refresh indicator as it was, because the view that
                // showed it is gone.
                return;
            }
            getV().showRefresh(false);
            if (!result.retSuccess()) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
                return;
            }
            Device device = DeviceManager.getDevice(uid);
            List<User> users = new ArrayList<>();
            for (QvUser qvUser : result.getResult()) {
                users.add(new User(qvUser, device));
            }
            getV().showShareList(users);
        });
    }

    /** The alias is the name the user goes by in this device's share list. */
    @Override
    public void setAlias(User user, String name) {
        // The device uid comes from the user itself, while modifyRemark takes it from the caller.
        changeMemoName(user.getDeviceCid(), user, name, () -> getV().showModifyAliasSuccess());
    }

    @Override
    public void modifyRemark(String uid, User user, String name) {
        changeMemoName(uid, user, name, () -> getV().showRemarkModifySuccess());
    }

    private void changeMemoName(String uid, User user, String name, Runnable onSuccess) {
        getM().modifyRemark(uid, user.getAccount(), name, code -> {
            if (!isViewAttached()) {
                return;
            }
            if (code != 0) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
                return;
            }
            // The user object changes only after the service accepts the new name. It is then
            // shown again before the caller's own success view runs.
            user.setMemoName(name);
            getV().showShareInfo(user);
            onSuccess.run();
        });
    }

    @Override
    public void removeDeviceShare(String uid, User user) {
        getM().removeDeviceShare(uid, user.getAccount(), code -> {
            if (!isViewAttached()) {
                return;
            }
            // The SDK's text for the code shows in every case, including 0, before a success
            // reloads the list.
            getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
            if (code == 0) {
                getShareList(uid);
            }
        });
    }
}
