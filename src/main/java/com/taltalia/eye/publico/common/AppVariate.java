package com.taltalia.eye.publico.common;

import com.taltalia.common.base.App;
import com.taltalia.eye.share.entity.ShareInfo;

import java.util.List;

/**
 * The app's state while it runs.
 */
public class AppVariate {

    private static boolean loginSuccess;

    /** The share offer handed to the page that accepts or refuses it. */
    public static ShareInfo shareInfo;

    /** A share offer was accepted or refused: the device list is out of date. */
    public static boolean isShareInfoChange;

    private static List<Integer> shareChannelGroup;

    /** The channels handed to the page that edits a share of sub devices. */
    public static List<Integer> getShareChannelGroup() {
        return shareChannelGroup;
    }

    public static void setShareChannelGroup(List<Integer> channels) {
        shareChannelGroup = channels;
    }

    public static int getScreenWidth() {
        return App.instances.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.instances.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isLoginSuccess() {
        return loginSuccess;
    }

    public static void setLoginSuccess(boolean success) {
        loginSuccess = success;
    }
}
