/*
 * Drives remote playback for each window position. In video mode a search through the model stores
 * a Video in the shared VideoPlayer, and startPlayback is posted to the main-thread handler on
 * that window's QvPlayerCore. The player callbacks update the status bar and the time scale, send
 * a pending seek, and stop playback past the last file's end. In picture mode the search result
 * goes into picturePlayer, and each picture schedules the next one through nextPictures. A search
 * result is discarded when the view is detached or the window has taken another channel meanwhile.
 */
package com.taltalia.eye.play.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.PlaybackModelQv;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.QvData;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The remote playback: each window searches its channel's recordings and plays them (video), or
 * shows the pictures taken at their starts one after the other (pictures); speed, pause and the
 * time scale act on the current window.
 */
public class PlaybackPresenterQv extends PlayWindowBasePresenter<PlaybackModelQv, PlaybackContractQv.View> {

    /**
     * The pickers offer only these entries; setSpeed passes the chosen entry's control type and
     * speed times straight to the player.
     */
    private static final SpeedCtrl[] FORWARD = {new SpeedCtrl(1, 0.25f), new SpeedCtrl(1, 0.5f), SpeedCtrl.DEFAULT_VALUE,
            new SpeedCtrl(1, 2), new SpeedCtrl(1, 4), new SpeedCtrl(1, 8)};
    private static final SpeedCtrl[] REWIND = {new SpeedCtrl(-1, 1), new SpeedCtrl(-1, 2), new SpeedCtrl(-1, 4), new SpeedCtrl(-1, 8)};
    /**
     * In milliseconds, as handler.postDelayed takes it.
     */
    private static final long PICTURE_INTERVAL = 1000;

    /**
     * Holds per-window picture state: the searched pictures, the shown index, and the pause,
     * playing and downloading flags.
     */
    private final PicturePlayer picturePlayer = new PicturePlayer();
    /**
     * Bound to the main looper, so posted playback starts and picture steps run on the UI thread,
     * where the view calls are made.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the last posted next-picture runnable of each window so handler.removeCallbacks can
     * cancel it; put replaces an older entry.
     */
    private final SparseArray<Runnable> nextPictures = new SparseArray<>();
    /**
     * While set, video reconnects and searches are skipped and onPlayerState ignores player
     * states.
     */
    private boolean pictureMode;

    /** windowListener: lays the windows out when their number a page changes. */
    public PlaybackPresenterQv(PlaybackModelQv model, PlaybackContractQv.View view, PlayWindow.OnWindowNumChangeListener windowListener) {
        super(model, view);
        getPlayWindow().setOnWindowNumChangeListener(windowListener);
    }

    public boolean isPictureMode() {
        return pictureMode;
    }

    public void setIsPictureMode(boolean pictureMode) {
        this.pictureMode = pictureMode;
    }

    public PicturePlayer getPicturePlayer() {
        return picturePlayer;
    }

    private VideoPlayer vp() {
        return getVideoPlayer();
    }

    private int current() {
        return getPlayWindow().getCurrentPosition();
    }

    /**
     * Creates the window's player on first use, so a search or download always has one; later
     * calls reuse it.
     */
    private QvPlayerCore pcAt(int pos) {
        if (vp().getQvPc(pos) == null) {
            vp().setQvPc(pos, new QvPlayerCore());
        }
        return vp().getQvPc(pos);
    }

    /** 0 idle, 2 connecting (a window with recordings connects, one without searches again), 5 stopped. */
    public void updatePlayWindowByState(int pos, int state) {
        // Only state 2 shows the spinner and the connecting text; the other states pass 0 as text.
        getV().showPlayWindowProgressBarView(pos, state == 2);
        getV().showPlayWindowStateBar(pos, state == 2 ? R.string.connecting : 0, state);
        SubChannel channel = vp().getChannel(pos);
        getV().showPlayWindowAddBtnView(pos, channel == null);
        Video video = vp().getVideoArray().get(pos);
        // The recordings are already found and no search runs, so the stop flag is cleared and
        // playback restarts directly.
        if (state == 2 && !pictureMode && video != null && channel != null && !vp().isSearchingArray.get(pos)) {
            channel.setStop(false);
            reConnectThread(pos, handler, pcAt(pos), channel);
        } else if (state == 2 && !pictureMode && channel != null && !vp().isSearchingArray.get(pos)) {
            // Searches again unless the caller starts a search right after.
            handler.post(() -> {
                // Checked again when run, because the view may be gone, or a search or found video
                // may have come in the meantime.
                if (isViewAttached() && vp().getVideoArray().get(pos) == null && !vp().isSearchingArray.get(pos)) {
                    replay(pos);
                }
            });
        }
    }

    /** The window shows that it stopped, or found no recordings. */
    public void dealStopState(int pos) {
        getV().showPlayWindowProgressBarView(pos, false);
        // Defaults to true, so a window that never searched shows stopped; a search that found
        // nothing shows no record.
        getV().showPlayWindowStateBar(pos, vp().searchResultFlagArray.get(pos, true) ? R.string.play_stopped : R.string.play_no_record, 0);
    }

    /** The search bar and the time scale show the window's search (the scale only when empty, if so). */
    public void refreshSearchParam(int pos, boolean onlyWhenEmpty) {
        getV().showSearchParamView(vp().getSearchParam(pos));
        Video video = vp().getVideoArray().get(pos);
        // Picture mode sets its own scale in updatePlaybackPicture.
        if (!pictureMode && video != null) {
            getV().showTimeShaftView(regions(video.getQvData()), video.getCurrentPlayCalendar(), onlyWhenEmpty);
        }
    }

    /**
     * Builds one region per found file, in list order, with its start, end and type.
     */
    private static List<TimeShaftRegionItem> regions(QvData data) {
        List<TimeShaftRegionItem> items = new ArrayList<>();
        for (QvMediaFile file : data.getFileList()) {
            items.add(new TimeShaftRegionItem(file.getStartTime().toCalendar(), file.getEndTime().toCalendar(), file.getType()));
        }
        return items;
    }

    @Override
    public void deleteWindow(int pos) {
        // Cleared before the base class removes the window, so no video or search stays under the
        // old position.
        vp().getVideoArray().remove(pos);
        vp().getSearchParamList().remove(pos);
        super.deleteWindow(pos);
    }

    @Override
    public void replay(int pos) {
        // Reuses the window's last search; a window without a channel only shows the stop state.
        searchVideoFileList(pos, vp().getChannel(pos), vp().getSearchParam(pos));
    }

    // ---- video ----

    /** Searches the channel's recordings for the window, and plays them when it shows. */
    public void searchVideoFileList(int pos, SubChannel channel, SearchParam param) {
        if (channel == null) {
            dealStopState(pos);
            return;
        }
        // Marking the search and removing the old video first makes updatePlayWindowByState below
        // take neither branch, so it neither reconnects nor searches again.
        vp().isSearchingArray.put(pos, true);
        vp().getVideoArray().remove(pos);
        // Stored so replay and refreshSearchParam reuse this search.
        vp().getSearchParamList().put(pos, param);
        vp().putDevAbility(pos, channel.getDevice().getDeviceAbility());
        updatePlayWindowByState(pos, 2);
        QvPlayerCore pc = pcAt(pos);
        getM().searchFiles(pc, channel, param, param.getRecordType(), (code, files) -> {
            // Cleared even when the result is discarded, so later state updates may search again.
            vp().isSearchingArray.put(pos, false);
            // The result is dropped when the view is gone or the window got another channel during
            // the search.
            if (!isViewAttached() || !channel.equals(vp().getChannel(pos))) {
                return;
            }
            // Feeds dealStopState's choice between stopped and no record.
            vp().searchResultFlagArray.put(pos, !files.isEmpty());
            if (files.isEmpty()) {
                dealStopState(pos);
                // An empty result with code 0 only shows no record; any other code also toasts the
                // SDK's error text.
                if (code != 0) {
                    getV().toast(QvSdkErrorUtil.getSdkResult(code));
                }
                return;
            }
            Video video = new Video(new QvData(files));
            vp().getVideoArray().put(pos, video);
            if (pos == current()) {
                getV().showTimeShaftView(regions(video.getQvData()), video.getCurrentPlayCalendar());
            }
            int num = getPlayWindow().getWindowNum();
            // The video is kept in any case, but it plays only when the window is on the shown
            // page; with 4 windows a page, position 6 is on page 1.
            if (pos / num == getPlayWindow().getCurrentPage()) {
                reConnectThread(pos, handler, pc, channel);
            }
        });
    }

    /**
     * The window's player plays its recordings (through the handler): from the seek time when the
     * video asks for it, else from the first one. A player that already plays them only takes the
     * window's view.
     */
    public void reConnectThread(int pos, Handler handler, QvPlayerCore pc, SubChannel channel) {
        Video video = vp().getVideoArray().get(pos);
        // Without a play container there is no view to attach, so nothing starts.
        if (video == null || channel == null || getPlayWindow().getPlayContainer(pos) == null) {
            return;
        }
        // Listener and view are set even for a running player, so a player that moved to a new
        // view draws there.
        pc.setOnPlayerListener(this);
        pc.setPlayView(getPlayWindow().attachSvPlayView(pos));
        int state = pc.getPlayerState();
        // The same channel playing, paused or connecting is left as is, and the reconnect count is
        // not raised.
        if (channel.getCid().equals(pc.getCid()) && channel.getId() == pc.getChannelNo()
                && (state == QvPlayerCore.STATE_PLAYING || state == QvPlayerCore.STATE_PAUSED || state == QvPlayerCore.STATE_CONNECTING)) {
            return;
        }
        // Counts attempts for the window; onPlayerState deletes the entry once it plays.
        vp().getReconnectList().put(pos, vp().getReconnectList().get(pos) + 1);
        handler.post(() -> {
            // With a seek pending, playback starts at the seek time; otherwise it starts at the
            // first file's start. Both seek flags are cleared so onPlayTime does not seek again.
            Calendar from = video.isNeedSeekToStart() && video.getSeekCalendar() != null
                    ? video.getSeekCalendar() : video.getQvData().getFileList().get(0).getStartTime().toCalendar();
            video.setNeedSeekToStart(false);
            video.setNeedSendSeekCmd(false);
            video.setCurrentPlayCalendar(from);
            // The stream comes from the window's stored search.
            pc.startPlayback(channel.getCid(), channel.getId(), channel.getName(), vp().getSearchParam(pos).getStream(), from);
        });
    }

    @Override
    public void onPlayerState(QvPlayerCore pc, int state, int code) {
        super.onPlayerState(pc, state, code);
        // A player bound to no window gives a negative position and is ignored.
        int pos = positionOf(pc);
        if (pos < 0 || !isViewAttached() || pictureMode) {
            return;
        }
        if (state == QvPlayerCore.STATE_PLAYING) {
            // Playing resets the window's reconnect count.
            vp().getReconnectList().delete(pos);
            getV().showPlayWindowStateBar(pos, R.string.playing, state);
        } else if (state == QvPlayerCore.STATE_PAUSED) {
            getV().showPlayWindowStateBar(pos, R.string.pause, state);
        } else if (state == QvPlayerCore.STATE_STOPPED) {
            dealStopState(pos);
        }
        // The play switch and the bottom menu reflect only the current window.
        if (pos == current()) {
            getV().showPlaySwitchView(state == QvPlayerCore.STATE_PAUSED);
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }
    }

    /** A due seek goes to the player; the time scale follows the current window; the end stops it. */
    @Override
    public void onPlayTime(QvPlayerCore pc, Calendar time) {
        int pos = positionOf(pc);
        Video video = vp().getVideoArray().get(pos);
        if (video == null) {
            return;
        }
        // A pending seek is sent once on the next time report, and that report is replaced by the
        // seek time.
        if (video.isNeedSendSeekCmd()) {
            video.setNeedSendSeekCmd(false);
            pc.seek(video.getSeekCalendar());
            time = video.getSeekCalendar();
        }
        video.setCurrentPlayCalendar(time);
        List<QvMediaFile> files = video.getQvData().getFileList();
        // The player is stopped once the time passes the last file's end; otherwise only the
        // current window moves the scale.
        if (time.after(files.get(files.size() - 1).getEndTime().toCalendar())) {
            pc.stop();
        } else if (isViewAttached() && pos == current()) {
            getV().updateTimeShaftCurrTime(time);
        }
    }

    public PlaybackMenuEnable getBottomMenuEnableState() {
        QvPlayerCore pc = vp().getQvPc(current());
        // Both menu items are enabled only while the current window plays video.
        boolean playing = !pictureMode && pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
        return new PlaybackMenuEnable(playing, playing);
    }

    public void showForwardSpeed() {
        getV().showForwardSpeedSelectPopView(FORWARD, vp().getSpeedCtrl(current()));
    }

    public void showRewindSpeed() {
        getV().showRewindSpeedSelectPopView(REWIND, vp().getSpeedCtrl(current()));
    }

    public void forwardSpeedCtrl(SpeedCtrl ctrl) {
        if (setSpeed(ctrl)) {
            getV().showSetForwardSpeedSucceedView(ctrl);
        }
    }

    public void rewindSpeedCtrl(SpeedCtrl ctrl) {
        if (setSpeed(ctrl)) {
            getV().showSetRewindSpeedSucceedView(ctrl);
        }
    }

    private boolean setSpeed(SpeedCtrl ctrl) {
        QvPlayerCore pc = vp().getQvPc(current());
        // Speed changes only a playing player; on false the view shows no success.
        if (pc == null || pc.getPlayerState() != QvPlayerCore.STATE_PLAYING) {
            return false;
        }
        pc.setPlaySpeed(ctrl.getCtrlType(), ctrl.getSpeedTimes());
        // The chosen speed is kept per window, so the pickers preselect it next time.
        vp().putSpeedCtrl(current(), ctrl);
        getV().showPlayWindowStateBar(current(), R.string.playing, QvPlayerCore.STATE_PLAYING);
        return true;
    }

    // ---- pictures ----

    /**
     * The window shows its channel's pictures from index on (fromFirst: searched anew), one a
     * second, unless stepped by hand (manualSingle: this one only).
     */
    public void playbackPicture(int pos, SubChannel channel, SearchParam param, boolean fromFirst, int index, boolean manualSingle) {
        if (channel == null) {
            return;
        }
        // Cancelling the pending step first keeps two picture chains from running in one window.
        disposeDownloadPicRunnableList(pos);
        // Reuses the found pictures unless a new search is asked for or none exist yet.
        if (!fromFirst && picturePlayer.getPictures(pos) != null) {
            showPicture(pos, channel, index, manualSingle);
            return;
        }
        // The window counts as not playing pictures until the search returns.
        picturePlayer.setPicIsPlaybacking(pos, false);
        getM().searchFiles(pcAt(pos), channel, param, 255, (code, files) -> {
            // Also dropped when picture mode was left during the search.
            if (!isViewAttached() || !pictureMode || !channel.equals(vp().getChannel(pos))) {
                return;
            }
            if (files.isEmpty()) {
                vp().searchResultFlagArray.put(pos, false);
                dealStopState(pos);
                return;
            }
            picturePlayer.getPicturesArray().put(pos, new Picture(new QvData(files)));
            picturePlayer.setPicIsPlaybacking(pos, true);
            picturePlayer.setPicIsPause(pos, false);
            // A new search always starts at picture 0, whatever index was given.
            showPicture(pos, channel, 0, manualSingle);
        });
    }

    private void showPicture(int pos, SubChannel channel, int index, boolean manualSingle) {
        QvMediaFile file = picturePlayer.getPictures(pos).getQvMediaFile(index);
        // The downloading flag is set for the model call and removed once it returns; the path is
        // used at once.
        picturePlayer.setDownloading(pos, true);
        String path = getM().downloadPicture(pcAt(pos), channel, file);
        picturePlayer.removeDownloadStateArray(pos);
        // A failed download shows the stop state and ends the chain.
        if (path == null) {
            dealStopState(pos);
            return;
        }
        // The image view is added once, when the window has a container but no image view yet; the
        // flag tells whether one window fills the page.
        if (getPlayWindow().getIvPlayView(pos) == null && getPlayWindow().getPlayContainer(pos) != null) {
            PlayWindowHelper.addIvPlayView(pos, getPlayWindow(), getV().createPlayWindowIvPlayView(getPlayWindow().getWindowNum() == 1));
        }
        updatePlaybackPicture(pos, index, path, file.getStartTime().toCalendar());
        // The next picture is posted only when stepping automatically, not paused and not at the
        // last; with 3 pictures, index 2 gives 3, which is not below 3, so the chain ends.
        if (!manualSingle && !picturePlayer.getPicIsPause(pos) && index + 1 < picturePlayer.getPicCount(pos)) {
            Runnable next = () -> showPicture(pos, channel, index + 1, false);
            nextPictures.put(pos, next);
            handler.postDelayed(next, PICTURE_INTERVAL);
        }
    }

    public void updatePlaybackPicture(int pos, int index, String fileName, Calendar calendar) {
        picturePlayer.setCurrShowPicIndex(pos, index);
        picturePlayer.setIsDraggingTimeShaft(pos, false);
        getV().showPlayWindowProgressBarView(pos, false);
        getV().showPlayWindowPicture(pos, index, fileName);
        boolean paused = picturePlayer.getPicIsPause(pos);
        // The status bar follows the pause flag, which pauseOrResumePlay toggles.
        getV().showPlayWindowStateBar(pos, paused ? R.string.pause : R.string.playing, paused ? 6 : 4);
        if (pos == current()) {
            // The scale is only set when empty, then moved to the shown picture's time.
            getV().showTimeShaftView(picturePlayer.getPictures(pos).getTimeShaftData(), calendar, true);
            getV().updateTimeShaftCurrTime(calendar);
        }
    }

    /** Pauses the window's pictures, or goes on from the one shown. */
    public void pauseOrResumePlay(int pos) {
        boolean pause = !picturePlayer.getPicIsPause(pos);
        picturePlayer.setPicIsPause(pos, pause);
        // Cancels any pending step either way; resuming shows the current picture again and goes
        // on from there.
        disposeDownloadPicRunnableList(pos);
        if (!pause) {
            playbackPicture(pos, vp().getChannel(pos), vp().getSearchParam(pos), false, picturePlayer.getCurrShowPicIndex(pos), false);
        }
        getV().showIsPlayBacking(!pause);
    }

    public void disposeDownloadPicRunnableList(int pos) {
        Runnable next = nextPictures.get(pos);
        if (next != null) {
            handler.removeCallbacks(next);
            nextPictures.remove(pos);
        }
    }

    /**
     * Cancels the pending steps of all windows, not only the current one.
     */
    public void disposeAllDownloadPicRunnables() {
        for (int i = 0; i < nextPictures.size(); i++) {
            handler.removeCallbacks(nextPictures.valueAt(i));
        }
        nextPictures.clear();
    }
}
