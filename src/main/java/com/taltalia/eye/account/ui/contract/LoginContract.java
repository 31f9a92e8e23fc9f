/*
 * Declares the three roles of the login screen: the view shows stored credentials, a masked
 * password and success; the presenter takes login requests; the model reads stored credentials and
 * reports each request through a SimpleLoadListener.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface LoginContract {

    interface View extends IView {
        void watchPwdEditChanged();

        void showMaskPwd();

        void showUserName(String userName);

        void showPassword(String userPwd);

        void showLoginSuc();
    }

    interface Presenter extends IPresenter {
        void requestLogin(String userName, String userPwd);

        void noLogin();

        void init();
    }

    interface Model {
        String getLoginName();

        String getLoginPassword();

        void login(String userName, String userPwd, SimpleLoadListener listener);

        void noLogin(SimpleLoadListener listener);
    }
}
