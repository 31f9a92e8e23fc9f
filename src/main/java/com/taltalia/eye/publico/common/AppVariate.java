package com.taltalia.eye.publico.common;

/**
 * The app's state while it runs.
 */
public class AppVariate {

    private static boolean loginSuccess;

    public static boolean isLoginSuccess() {
        return loginSuccess;
    }

    public static void setLoginSuccess(boolean success) {
        loginSuccess = success;
    }
}
