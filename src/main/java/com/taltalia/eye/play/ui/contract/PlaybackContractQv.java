/*
 * Extends the shared play-window view with the playback page's own displays. These cover the
 * forward and rewind speed pickers, the pause switch, the enabled bottom-menu items and the window
 * captions. They also cover picture mode, the search parameters and the time shaft with its
 * current time.
 */
package com.taltalia.eye.play.ui.contract;

import android.widget.ImageView;

import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;

import java.util.Calendar;
import java.util.List;

public interface PlaybackContractQv {

    /**
     * Inherits the grid load and add-button callbacks that PlayAdapter calls, through
     * PlayWindowContract.View.
     */
    interface View extends PlayWindowContract.View {

        /**
         * Forward and rewind each have a show and a hide method. selectedCtrl is the entry marked
         * as in use.
         */
        void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl);

        void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl);

        void hideForwardSpeedSelectPopView();

        void hideRewindSpeedSelectPopView();

        /** isChecked: the current window is paused. */
        void showPlaySwitchView(boolean isChecked);

        /**
         * Separate success callbacks for forward and rewind speed changes.
         */
        void showSetForwardSpeedSucceedView(SpeedCtrl ctrl);

        void showSetRewindSpeedSucceedView(SpeedCtrl ctrl);

        void showSpeedCtrlSwitchView(SpeedCtrl ctrl);

        void showBottomMenuEnableState(PlaybackMenuEnable enable);

        /** The window's caption: its channel and the state text res (0 none, below 0 cleared). */
        void showPlayWindowStateBar(int position, int res, int playerState);

        void exitPicZoomMode();

        void showIsPlayBacking(boolean isPause);

        void showPlayWindowPicture(int globalPos, int index, String path);

        void showPlayWindowProgressBar(int globalPos);

        ImageView createPlayWindowIvPlayView(boolean isPicMode);

        void showSearchParamLeftIconView(boolean isPictureMode);

        void showSearchParamView(SearchParam searchParam);

        /**
         * The second overload takes an extra onlyWhenEmpty flag.
         */
        void showTimeShaftView(List<TimeShaftRegionItem> list, Calendar calendar);

        void showTimeShaftView(List<TimeShaftRegionItem> list, Calendar calendar, boolean onlyWhenEmpty);

        /**
         * The current time is given either as a Calendar or as text.
         */
        void updateTimeShaftCurrTime(Calendar calendar);

        void updateTimeShaftCurrTime(String time);

        void playWithNoWindowChange(int position);
    }
}
