/*
 * Extends the shared play-window view with the preview page's own displays. They cover the top
 * device strip's loading, success, failure and selection, and PTZ with its presets. They also
 * cover the stream, talk, corridor and smart-light switches, the alarm-output dialog,
 * face-database navigation, the page indicator and the bottom menu's enabled items.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.util.List;

public interface PreviewContractQv {

    /**
     * Inherits the grid load and add-button callbacks of PlayAdapter through
     * PlayWindowContract.View.
     */
    interface View extends PlayWindowContract.View {

        void showCollectDialog(SubChannel channel);

        /** kbit/s of the current window's stream. */
        void showFrameRateView(int bitRate);

        /**
         * The older two-argument form, which also takes a frame rate, is kept but deprecated in
         * favour of the bit-rate one.
         */
        @Deprecated
        void showFrameRateView(int frameRate, int bitRate);

        void refreshMenuWindowNum(int num);

        void showPtzModeSwitchView(boolean on);

        /** To the playback of the channel (true), or back to the playback page (false). */
        void showJumpPlayback(SubChannel channel, boolean isJumpToPlayback);

        void backToLastWindowNum();

        BottomMenuPanel getBottomMenu();

        void changeTopDevBgColor(SubChannel channel);

        void jumpToSelectChannelView(ChoiceMode choiceMode);

        /**
         * The top device list has three display states: loading, succeeded with the list, and
         * failed.
         */
        void showGetTopDeviceListSucceed(List<Device> deviceList);

        void showGetTopDeviceListFailed();

        void showTopDeviceListLoading();

        /**
         * Takes the same QvAlarmOut list type that AlarmOutputAdapter shows as switches.
         */
        void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOutList);

        /** 1 main, 2 sub. */
        void showStreamSwitchView(int streamType);

        void showCorridorModeSwitchView(boolean isCorridorMode);

        void showTalkSwitchView(boolean on);

        /**
         * The first overload also takes a boolean array, supportArr.
         */
        void showSmartLightSwitchView(int smartLight, boolean[] supportArr);

        void showSmartLightSwitchView(int smartLight);

        void showTalkDevTypeSelectPopView(Device dev);

        void showWaitAcceptShareDialog(Context context, Device dev);

        void showOrHidePreset(boolean isShow);

        void showNoSupportZeroChannelView();

        /**
         * Listing and deleting presets both receive the player the presets belong to.
         */
        void showPresetList(QvPlayerCore pc, List<PTZPresetBean> list);

        void showPresetDelete(QvPlayerCore pc, List<PTZPresetBean> list);

        void showPresetDataChange();

        void showPTZControlLoading(boolean loading);

        /**
         * Takes the number of pages and the current page number.
         */
        void showPageIndicatorView(int pagerNum, int currentPageNum);

        /**
         * Overload for the preview's menu state type, PreviewMenuEnable.
         */
        void showBottomMenuEnableState(PreviewMenuEnable enableState);

        void showSelectedDeviceBgView(int pos);

        void showWindowMenuView(boolean show);

        void switchPlaybackMode(boolean isFluent);

        void switchPtzModeView();

        void showFaceMenuPopView();

        void jumpToFaceDatabaseListView();

        void jumpToSelectFaceDatabaseView(int selectCount);
    }
}
