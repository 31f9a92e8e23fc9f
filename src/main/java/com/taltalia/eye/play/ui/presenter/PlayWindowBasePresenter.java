/*
 * Holds the window layout (PlayWindow) and the channel, player and recording maps (VideoPlayer),
 * all keyed by global window position, for both preview and playback. Window edits, namely
 * deleting a window, updating a device or cancelling a share, change the maps and then call
 * PlayWindow.setWindowNum with the unchanged window count. Actions on the current window take its
 * player from the view and map it back to a position with positionOf. That position is then used
 * to find the channel name and the recording path. As the player listener, it turns state changes
 * into the progress bar, the refresh button and error toasts for that player's window.
 */
package com.taltalia.eye.play.ui.presenter;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.ui.contract.PlayWindowContract;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * What the preview and playback presenters share: the windows, their channels and players, and
 * what the user does with the current window's player (snapshot, recording, sound).
 */
public abstract class PlayWindowBasePresenter<M, V extends PlayWindowContract.View> extends BasePresenter<M, V>
        implements QvPlayerCore.OnPlayerListener {

    /**
     * Final and created here, so subclasses reach these through the getters and every caller
     * shares one instance.
     */
    private final PlayWindow playWindow = new PlayWindow();
    private final VideoPlayer videoPlayer = new VideoPlayer();
    /**
     * Starts as MULTIPLE until the picker is opened another way.
     */
    private ChoiceMode devChoiceMode = ChoiceMode.MULTIPLE;
    private boolean isChangeScreen;

    public PlayWindowBasePresenter(M model, V view) {
        super(model, view);
    }

    public PlayWindow getPlayWindow() {
        return playWindow;
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /** The screen turned: the windows are being laid out anew. */
    public boolean getIsChangeScreen() {
        return isChangeScreen;
    }

    public void setIsChangeScreen(boolean changeScreen) {
        isChangeScreen = changeScreen;
    }

    /** Whether the channel picker was opened for one window or for all. */
    public ChoiceMode getDevChoiceMode() {
        return devChoiceMode;
    }

    public void setDevChoiceMode(ChoiceMode mode) {
        devChoiceMode = mode;
    }

    /** The window of the player, or -1. */
    protected int positionOf(QvPlayerCore pc) {
        // Linear search by identity. It returns -1 for null or for a player no longer in the map,
        // for example after deleteWindow removed it.
        for (Map.Entry<Integer, QvPlayerCore> e : videoPlayer.getQvPcMap().entrySet()) {
            if (e.getValue() == pc) {
                return e.getKey();
            }
        }
        return -1;
    }

    public boolean currentPcIsPlaying() {
        QvPlayerCore pc = getV().getCurrentPc();
        // No current player counts as not playing.
        return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
    }

    /** Mode 0 zooms the window at pos. */
    public void switchPlayMode(int mode, int pos) {
        int old = playWindow.getPlayMode();
        playWindow.setPlayMode(mode);
        // Only mode 0 updates the zoom position; other modes keep the last one.
        if (mode == 0) {
            playWindow.setZoomPosition(pos);
        }
        getV().showPlayModeSwitchView(old, mode);
    }

    public void stopPlayerCore(QvPlayerCore pc) {
        stopPlayerCore(pc, false);
    }

    /** cleanLastView: the window does not keep the last frame. */
    public void stopPlayerCore(QvPlayerCore pc, boolean cleanLastView) {
        QvPlayerCoreApi.stopPlayerCore(pc, cleanLastView);
    }

    public void stopRecord(int pos, QvPlayerCore pc) {
        // Does nothing unless recording, so the path is dropped and the message shown only on a
        // real stop.
        if (pc.isRecording()) {
            pc.stopRecord();
            videoPlayer.getRecordPaths().remove(pos);
            getV().showMessage(R.string.end_record);
        }
    }

    /** The window's channel goes and its player stops. */
    public void deleteWindow(int pos) {
        // The player leaves the map first, so positionOf and onPlayerState no longer find it. Its
        // recording is stopped and its path dropped before the player stops, clearing the last
        // frame.
        QvPlayerCore pc = videoPlayer.getQvPcMap().remove(pos);
        if (pc != null) {
            stopRecord(pos, pc);
            stopPlayerCore(pc, true);
        }
        // The channel is removed even when the window had no player.
        videoPlayer.getChannelMap().remove(pos);
        playWindow.setWindowNum(playWindow.getWindowNum(), pos, true, false, -1);
    }

    /** The channels of the device take its new information. */
    public void updateDeviceInfo(MessageDeviceChangeEvent event) {
        for (SubChannel channel : videoPlayer.getChannelMap().values()) {
            // Looks the channel up by the event's uid and the channel's id. Only channels of that
            // device with a current entry are refreshed.
            SubChannel now = DeviceManager.getSubChannel(event.getUid(), channel.getId());
            if (channel.getCid().equals(event.getUid()) && now != null) {
                channel.refreshServerParamInfo(now);
            }
        }
        playWindow.setWindowNum(playWindow.getWindowNum(), playWindow.getCurrentPosition(), true, false, -1);
    }

    /** The device is no longer shared to the account: its windows empty. */
    public void shareCancel(String uid) {
        for (Map.Entry<Integer, SubChannel> e : videoPlayer.getChannelMap().entrySet()) {
            QvPlayerCore pc = videoPlayer.getQvPc(e.getKey());
            // For the given uid, the player stops with its last frame cleared and the channel
            // leaves the channel map.
            if (e.getValue().getCid().equals(uid)) {
                if (pc != null) {
                    stopPlayerCore(pc, true);
                }
                videoPlayer.getChannelMap().remove(e.getKey());
            }
        }
        playWindow.setWindowNum(playWindow.getWindowNum(), playWindow.getCurrentPosition(), true, false, -1);
    }

    /** Plays the window's channel again (its refresh button). */
    public abstract void replay(int pos);

    /**
     * Creates the folder under the app's files directory if needed. Every non-alphanumeric
     * character of the name becomes an underscore, so "Front door" gives Front_door_ plus a
     * yyyyMMdd_HHmmss stamp plus the extension.
     */
    private static String file(String dir, String name, String ext) {
        File folder = new File(App.instances.getFilesDir(), dir);
        folder.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(folder, name.replaceAll("[^A-Za-z0-9]", "_") + "_" + time + ext).getPath();
    }

    /** The current window's frame goes to a picture file, which shows for a moment. */
    public void capture() {
        QvPlayerCore pc = getV().getCurrentPc();
        int pos = positionOf(pc);
        // A player with no window gives no path. Both that case and a failed snapshot end with the
        // "nothing playing" message.
        String path = pos < 0 ? null : file("snapshots", videoPlayer.getChannel(pos).getName(), ".png");
        if (path == null || !pc.snapshot(path)) {
            getV().showMessage(R.string.play_nothing_playing);
            return;
        }
        // The callback shows the picture's parent view over the page root, then hides it again
        // 2000 ms later on the main thread.
        getV().showPicDialog(path, (p, root) -> {
            ImageView view = root.findViewById(R.id.pic_pop_view2).findViewById(R.id.iv_pic);
            view.setImageBitmap(BitmapFactory.decodeFile(p));
            ((android.view.View) view.getParent()).setVisibility(android.view.View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(() -> ((android.view.View) view.getParent()).setVisibility(android.view.View.GONE), 2000);
        });
    }

    /** Starts or ends the current window's recording; name: the file's name, "" the channel's. */
    public void recordSwitch(String name) {
        QvPlayerCore pc = getV().getCurrentPc();
        int pos = positionOf(pc);
        // No current player, or one without a window, leaves the recording untouched.
        if (pos < 0) {
            return;
        }
        if (pc.isRecording()) {
            stopRecord(pos, pc);
            return;
        }
        // An empty name falls back to the channel's name.
        String path = file("records", name.isEmpty() ? videoPlayer.getChannel(pos).getName() : name, ".mp4");
        if (pc.startRecord(path)) {
            // The path is kept only after startRecord succeeds, so stopRecord has an entry to
            // remove.
            videoPlayer.getRecordPaths().put(pos, path);
        } else {
            getV().showMessage(R.string.play_nothing_playing);
        }
    }

    /** The current window's sound on or off; returns whether it is on. */
    public boolean soundSwitch() {
        QvPlayerCore pc = getV().getCurrentPc();
        if (pc != null) {
            // Flips listening, then reads it back for the result. The result is false when there
            // is no current player.
            pc.setListening(!pc.isListening());
        }
        return pc != null && pc.isListening();
    }

    @Override
    public void onPlayerState(QvPlayerCore pc, int state, int code) {
        int pos = positionOf(pc);
        // Events from players no longer in the map, or arriving after the view detached, are
        // dropped.
        if (pos < 0 || !isViewAttached()) {
            return;
        }
        // The current window's player is handed to the view again on each state change.
        if (pos == playWindow.getCurrentPosition()) {
            getV().setCurrentPc(pc);
        }
        getV().showPlayWindowProgressBarView(pos, state == QvPlayerCore.STATE_CONNECTING);
        // The refresh button shows only when the player stopped with a nonzero code; a stop with
        // code 0 hides it.
        getV().showPlayWindowRefreshBtnView(pos, state == QvPlayerCore.STATE_STOPPED && code != 0);
        if (code != 0) {
            // Any nonzero code also toasts the channel name with the SDK's text for that code.
            getV().toast(videoPlayer.getChannel(pos).getName() + ": " + QvSdkErrorUtil.getSdkResult(code));
        }
    }

    /**
     * Play-time events are ignored here; subclasses may override this.
     */
    @Override
    public void onPlayTime(QvPlayerCore pc, java.util.Calendar time) {
    }
}
