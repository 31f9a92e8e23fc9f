package com.taltalia.eye.publico.helper;

import android.content.Context;

import com.taltalia.common.base.App;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.QvWebCloud;

/**
 * The user's session with the cloud: log in, log out, visitor mode, and the account pages' calls.
 */
public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    private UserHelper() {
    }

    /**
     * On success the login name is remembered with its password and the session starts, with the
     * account's own devices.
     */
    public void login(String account, String password, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = cloud.login(account, password);
        cloud.post(() -> {
            if (code == 0) {
                DBManager.getInstance(App.instances).setLoginName(account);
                DBManager.getInstance(App.instances).setLoginPassword(password);
                DeviceManager.clear();
                AppVariate.setLoginSuccess(true);
            }
            listener.onResult(code);
        });
    }

    public void logout(Context context, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        cloud.logout();
        AppVariate.setLoginSuccess(false);
        cloud.post(() -> listener.onResult(0));
    }

    /**
     * Visitor mode: no account, only the devices kept on this phone. With enter the user goes on
     * into the app as a visitor.
     */
    public void noLoginInit(boolean enter, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        cloud.logout();
        cloud.post(() -> {
            if (enter) {
                AppVariate.setLoginSuccess(true);
                DeviceManager.clear();
            }
            listener.onResult(0);
        });
    }

    /** The user went on as a visitor: the login screen stores "visitor" as the login name. */
    public boolean isVisitor() {
        return "visitor".equals(DBManager.getInstance(App.instances).getLoginName());
    }

    public void register(String account, String password, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = cloud.register(account, password);
        cloud.post(() -> listener.onResult(code));
    }

    public void resetPassword(String account, String newPassword, SimpleLoadListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = cloud.resetPassword(account, newPassword);
        cloud.post(() -> listener.onResult(code));
    }
}
