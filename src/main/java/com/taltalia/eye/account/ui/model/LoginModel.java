/*
 * Serves the login screen's data: the stored name and password come from DBManager, and login and
 * noLogin are passed to UserHelper, which reports the outcome through the listener.
 */
package com.taltalia.eye.account.ui.model;

import com.taltalia.common.base.App;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.publico.common.SimpleLoadListener;

public class LoginModel implements LoginContract.Model {

    /** A visitor's stored name is not an e-mail: the field stays empty. */
    @Override
    public String getLoginName() {
        return UserHelper.getInstance().isVisitor() ? "" : DBManager.getInstance(App.instances).getLoginName();
    }

    @Override
    public String getLoginPassword() {
        // Unlike the name, the password is returned for visitors too; App.instances must already
        // be set for the database lookup.
        return DBManager.getInstance(App.instances).getLoginPassword();
    }

    @Override
    public void login(String userName, String userPwd, SimpleLoadListener listener) {
        UserHelper.getInstance().login(userName, userPwd, listener);
    }

    @Override
    public void noLogin(SimpleLoadListener listener) {
        UserHelper.getInstance().noLoginInit(true, listener);
    }
}
