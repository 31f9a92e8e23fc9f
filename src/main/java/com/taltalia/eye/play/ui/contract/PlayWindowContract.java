package com.taltalia.eye.play.ui.contract;

import android.widget.ImageView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.publico.listener.CallBackListener1;

/**
 * What the preview and the playback pages share: a grid of play windows.
 */
public interface PlayWindowContract {

    interface View extends PlayAdapter.OnGridLoadListener, PlayAdapter.OnWindowListener {

        /** The window's picture view, over its video view. */
        ImageView setPlayViewLayout(int globalPos);

        void changeWindowNum(int num);

        /** Play mode 0 digital zoom, 1 PTZ, 2 plain. */
        void showPlayModeSwitchView(int oldMode, int newMode);

        void showZoomSwitchView(int position, boolean show);

        void showAllStopSwitchView(boolean isAllStop);

        void showAllStopIconView(boolean isAllStop);

        /** A picture was taken (path); the listener shows it over the page's root view. */
        void showPicDialog(String path, CallBackListener1<android.view.View> listener);

        // ---- the play window base page's ----

        void changeSelectedWindowBg(int globalPos);

        QvPlayerCore getCurrentPc();

        void setCurrentPc(QvPlayerCore pc);

        void showPlayWindowProgressBarView(int globalPos, boolean show);

        void showPlayWindowAddBtnView(int globalPos, boolean show);

        void showPlayWindowRefreshBtnView(int globalPos, boolean show);

        /** The menu shows whether the current window's sound and recording are on. */
        void showSoundAndRecordView(boolean sound, boolean record);

        void showMessage(int resId);

        void toast(String text);
    }
}
