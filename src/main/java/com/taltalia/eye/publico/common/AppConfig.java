package com.taltalia.eye.publico.common;

/**
 * What this build of the app supports.
 */
public class AppConfig {

    /** A separate visitor button on the login screen. */
    public static boolean IS_SUPPORT_VISITOR_LOGIN = true;

    /** Visitor mode merged into the normal login: the visitor session is logged out first. */
    public static boolean IS_SUPPORT_MERGE_VISITORMODE = false;

    /** The user agreement must be accepted before logging in. */
    public static boolean IS_NEED_SERVICE_AGREEMENT = true;

    /** 1: IP-added devices are reached through VSU and have no http port. */
    public static int IP_ADD_VSU_MODE = 0;

    /** Adding a share always goes through the account search. */
    public static boolean IS_USE_OLD_ADD_SHARE_PROCESS = false;

    /** Shares of single channels (sub devices) besides whole devices. */
    public static boolean IS_SUPPORT_SUB_SHARE = true;

    /** Accepting a share turns the device's push off. */
    public static boolean AUTO_CLOSE_QV_DEVICE_PUSH = false;

    /** The preview shows the account's devices in a strip over the windows. */
    public static boolean IS_SUPPORT_PREVIEW_DEV_LIST = true;

    /** The PTZ button is in the bottom menu (else in the menu over the current window). */
    public static boolean IS_MOVE_PTZ_BTN_TO_BOTTOM = true;

    /** Playback starts with four windows (else one). */
    public static boolean IS_PLAYBACK_DEFAULT_FOUR_WINDOW = true;
}
