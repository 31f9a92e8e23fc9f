/*
 * Defines the share-management screen. The Presenter loads a device's share list, renames its
 * entries and removes shares. The Model reaches the share service through callbacks in its own
 * QvUser type, and the View shows the results as User entries. A share is identified by the device
 * uid together with the shared account.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

public interface DeviceShareManageContract {

    interface View extends IView {
        void jumpToSetDefaultShareConfig();

        void showModifyAliasSuccess();

        /**
         * True while a share-list load runs, and false when it returns.
         */
        void showRefresh(Boolean refresh);

        void showRemarkModifySuccess();

        void showShareInfo(User user);

        void showShareList(List<User> userList);
    }

    interface Presenter extends IPresenter {
        void setAlias(User user, String name);

        void modifyRemark(String uid, User user, String name);

        void getShareList(String uid);

        void removeDeviceShare(String uid, User user);
    }

    interface Model {
        void getShareList(String uid, LoadListener<List<QvUser>> listener);

        void modifyRemark(String uid, String account, String name, SimpleLoadListener listener);

        void removeDeviceShare(String uid, String account, SimpleLoadListener listener);
    }
}
