package com.taltalia.eye.publico.common;

import com.taltalia.common.base.App;
import com.taltalia.eye.share.entity.ShareInfo;

import java.io.File;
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

    // ---- the play pages ----

    /** The main screen's functions, as MainService switches between them. */
    public static final String fragmentTagDeviceList = "deviceList";
    public static final String fragmentTagPreview = "preview";
    public static final String fragmentTagPlayback = "playback";

    /** A tablet: the play pages keep their title bar in full screen. */
    public static boolean isPadMode;
    /** The preview has not loaded yet since the start: it waits for the device list first. */
    public static boolean isFirstLoadPreview = true;
    /** The preview was opened from playback (its back button returns there), and the reverse. */
    public static boolean isPlaybackJumpPreview;
    public static boolean isPreviewJumpPlayback;
    /** The preview was opened with channels from an alarm or the device list. */
    public static boolean isFromAlarmOrDeviceFrg;
    /** A play page is showing: it warns once about mobile data. */
    public static boolean isInPreviewOrPlaybackModule;
    /** The device list should open the add-device scan when it shows. */
    private static boolean needJumpToScan;
    private static int playWindowWidth;
    private static int playWindowHeight;

    public static void setIsNeedJumpToScan(boolean need) {
        needJumpToScan = need;
    }

    /** The size of the play window grid as last laid out. */
    public static int getPlayWindowWidth() {
        return playWindowWidth;
    }

    public static void setPlayWindowWidth(int width) {
        playWindowWidth = width;
    }

    public static int getPlayWindowHeight() {
        return playWindowHeight;
    }

    public static void setPlayWindowHeight(int height) {
        playWindowHeight = height;
    }

    /** Where the pictures of a device's recordings are downloaded to (ends with a separator). */
    public static String getDownloadPicPath(String cid) {
        File dir = new File(App.instances.getFilesDir(), "pictures/" + cid);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
