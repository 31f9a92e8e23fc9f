/*
 * Validates the login form and runs either an account login or a no-login entry through the model,
 * then tells the view which outcome to show. init fills the form from the model's stored name and
 * password. requestLogin and noLogin both show loading first and pass onLoginResult to the model
 * as the callback, and that callback is the only place loading is hidden again.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.account.R;
import com.taltalia.eye.account.listener.PwdEditChangedListener;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.Model model, LoginContract.View view) {
        super(model, view);
    }

    /**
     * Fills in the remembered account; a remembered password shows only as the mask, and the
     * field is watched so that editing it starts a new password.
     */
    @Override
    public void init() {
        getV().showUserName(getM().getLoginName());
        if (!TextUtils.isEmpty(getM().getLoginPassword())) {
            getV().showMaskPwd();
        }
        getV().watchPwdEditChanged();
    }

    @Override
    public void requestLogin(String userName, String userPwd) {
        // Only the account is trimmed, so "  user1 " is sent as "user1" while the password is sent
        // exactly as typed, spaces included.
        String account = userName.trim();
        if (TextUtils.isEmpty(account)) {
            getV().showMessage(R.string.input_email);
            return;
        }
        if (TextUtils.isEmpty(userPwd)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }
        // The mask stands for the remembered password.
        String pwd = PwdEditChangedListener.MASK.equals(userPwd) ? getM().getLoginPassword() : userPwd;
        getV().showLoading();
        getM().login(account, pwd, this::onLoginResult);
    }

    @Override
    public void noLogin() {
        getV().showLoading();
        getM().noLogin(this::onLoginResult);
    }

    /**
     * This check runs before hideLoading because the result may arrive after the view has
     * detached, and then there is no view left to update.
     */
    private void onLoginResult(int code) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        // Code 0 is success; every other code, negative ones included, is turned into a message by
        // QvSdkErrorUtil.getSdkResult.
        if (code == 0) {
            getV().showLoginSuc();
        } else {
            getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
        }
    }
}
