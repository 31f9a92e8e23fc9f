/*
 * Stand-in for the video player core (the device connection and the decoder): a player of one
 * channel, live or from a recording. It reaches the device through the cloud stand-in; playing,
 * it renders a solid frame with the channel's name into its view. Play, pause, sound, talk and
 * speed change its state and fire the callbacks the app listens to; a snapshot writes the frame as
 * a PNG file and a recording writes a file, each where the app asks. PTZ presets, the preset gone
 * to and the alarm outputs are the device's, kept in the cloud's settings store; the bit rate is
 * the one the device's video settings (QvDeviceSDK) give the stream.
 */
package com.taltalia.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.QvWebCloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class QvPlayerCore {

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PAUSED = 6;

    /** The callbacks of the player, on the main thread. */
    public interface OnPlayerListener {
        /** code: 0, or the cloud's error when the device could not be reached. */
        void onPlayerState(QvPlayerCore pc, int state, int code);

        /** Each second of a recording that plays: where it is. */
        void onPlayTime(QvPlayerCore pc, Calendar time);
    }

    /** The answer of a search of recordings: code 0 with the files, or the cloud's error. */
    public interface OnSearchListener {
        void onResult(int code, List<QvMediaFile> files);
    }

    /** A PTZ preset of the device. */
    public static class Preset {
        public int no;
        public String name;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String cid;
    private int channelNo;
    private String name;
    private int stream = 1;
    private int state = STATE_IDLE;
    private boolean pausing;
    private boolean listening;
    private int talkType = -1;
    private File recordFile;
    private boolean cleanLastView;
    private byte ptzCommand = 4;
    private Calendar playFrom;
    private long playStartedAt;
    private float speed = 1;
    private MyGLSurfaceView view;
    private OnPlayerListener listener;
    private Bitmap frame;

    public QvPlayerCore() {
    }

    public QvPlayerCore(String cid) {
        this.cid = cid;
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    /** The view the player renders into. */
    public void setPlayView(MyGLSurfaceView view) {
        this.view = view;
        view.showFrame(state == STATE_PLAYING || state == STATE_PAUSED ? frame : null);
    }

    public String getCid() {
        return cid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getPlayerState() {
        return state;
    }

    public int getStream() {
        return stream;
    }

    /** kbit/s of the stream while it plays: what the device's video encoding sets the channel's stream to. */
    public int getBitRate() {
        return state != STATE_PLAYING ? 0 : QvDeviceSDK.getInstance().getStreamBitrate(cid, channelNo, stream);
    }

    /** Live video of the channel (stream 1 main, 2 sub). */
    public void startRealPlay(String cid, int channelNo, String name, int stream) {
        start(cid, channelNo, name, stream, null);
    }

    /** The channel's recorded video from the time. */
    public void startPlayback(String cid, int channelNo, String name, int stream, Calendar from) {
        start(cid, channelNo, name, stream, from);
    }

    private void start(String cid, int channelNo, String name, int stream, Calendar from) {
        this.cid = cid;
        this.channelNo = channelNo;
        this.name = name;
        this.stream = stream;
        this.playFrom = from;
        pausing = false;
        speed = 1;
        setState(STATE_CONNECTING, 0);
        int code = QvWebCloud.get().reach(cid);
        handler.post(() -> {
            if (state != STATE_CONNECTING || !cid.equals(this.cid)) {
                return;
            }
            if (code != QvWebCloud.OK) {
                setState(STATE_STOPPED, code);
                return;
            }
            frame = render(cid, channelNo, stream, name);
            playStartedAt = SystemClock.uptimeMillis();
            setState(STATE_PLAYING, 0);
            if (from != null) {
                tick();
            }
        });
    }

    private void tick() {
        handler.postDelayed(() -> {
            if (state == STATE_PLAYING && playFrom != null) {
                listener.onPlayTime(this, getPlayTime());
                tick();
            }
        }, 1000);
    }

    private void setState(int state, int code) {
        this.state = state;
        if (view != null) {
            view.showFrame(state == STATE_PLAYING || state == STATE_PAUSED || !cleanLastView ? frame : null);
        }
        if (listener != null) {
            listener.onPlayerState(this, state, code);
        }
    }

    /** A solid frame of the channel's colour (darker for the sub stream) with the text. */
    private static Bitmap render(String cid, int channelNo, int stream, String text) {
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float[] hsv = {Math.floorMod((cid.hashCode() + channelNo) * 67, 360), 0.5f, stream == 1 ? 0.6f : 0.4f};
        canvas.drawColor(Color.HSVToColor(hsv));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
        canvas.drawText(text, 16, 96, paint);
        return bitmap;
    }

    /** Stops, closing sound, talk and a recording. */
    public void stop() {
        listening = false;
        talkType = -1;
        stopRecord();
        pausing = false;
        handler.removeCallbacksAndMessages(null);
        if (state != STATE_IDLE && state != STATE_STOPPED) {
            setState(STATE_STOPPED, 0);
        }
    }

    /** The last frame stays in the view after a stop unless this is set. */
    public void setIsCleanLastView(boolean clean) {
        cleanLastView = clean;
    }

    // ---- recorded video ----

    /** The channel's recordings of the type (255 any) in the span ("yyyy-MM-dd HH:mm:ss"). */
    public void searchRecordFile(String cid, int channelNo, String from, String to, int type, OnSearchListener listener) {
        QvResult<List<QvWebCloud.Recording>> result = QvWebCloud.get().recordings(cid, channelNo, from, to, type);
        List<QvMediaFile> files = new ArrayList<>();
        if (result.retSuccess()) {
            for (QvWebCloud.Recording r : result.getResult()) {
                files.add(new QvMediaFile(cid, channelNo, r.start, r.end, r.type));
            }
        }
        handler.post(() -> listener.onResult(result.getCode(), files));
    }

    /** Writes a picture the device took (label: what it shows); false when unreachable. */
    public boolean downloadPicture(String cid, int channelNo, String label, String path) {
        if (QvWebCloud.get().reach(cid) != QvWebCloud.OK) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return render(cid, channelNo, 1, label).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isPausing() {
        return pausing;
    }

    public void pausePlaybackVideo() {
        if (state == STATE_PLAYING) {
            playFrom = getPlayTime();
            pausing = true;
            setState(STATE_PAUSED, 0);
        }
    }

    public void resumePlaybackVideo() {
        if (pausing) {
            pausing = false;
            playStartedAt = SystemClock.uptimeMillis();
            setState(STATE_PLAYING, 0);
            tick();
        }
    }

    /** Where a recording plays now (it moves with the speed; backwards when negative). */
    public Calendar getPlayTime() {
        Calendar time = (Calendar) playFrom.clone();
        if (state == STATE_PLAYING) {
            time.add(Calendar.MILLISECOND, (int) ((SystemClock.uptimeMillis() - playStartedAt) * speed));
        }
        return time;
    }

    /** times: 1/8 .. 8; ctrlType 1 forward, -1 backward. */
    public void setPlaySpeed(int ctrlType, float times) {
        playFrom = getPlayTime();
        playStartedAt = SystemClock.uptimeMillis();
        speed = ctrlType * times;
    }

    public void seek(Calendar time) {
        playFrom = (Calendar) time.clone();
        playStartedAt = SystemClock.uptimeMillis();
    }

    // ---- sound, talk, snapshot, recording ----

    public boolean isListening() {
        return listening;
    }

    public void setListening(boolean listening) {
        this.listening = state == STATE_PLAYING && listening;
    }

    /** type 1 the device, 0 the channel; -1 when not talking. */
    public int getTalkType() {
        return talkType;
    }

    public boolean openTalk(int type) {
        if (state == STATE_PLAYING) {
            talkType = type;
        }
        return talkType == type;
    }

    public void closeTalk() {
        talkType = -1;
    }

    /** Writes the frame shown as a PNG file; false when nothing is shown. */
    public boolean snapshot(String path) {
        if (state != STATE_PLAYING && state != STATE_PAUSED) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isRecording() {
        return recordFile != null;
    }

    public boolean startRecord(String path) {
        if (state == STATE_PLAYING) {
            recordFile = new File(path);
        }
        return recordFile != null;
    }

    /** Ends the recording: its file is written; null when none ran. */
    public String stopRecord() {
        File file = recordFile;
        recordFile = null;
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return file == null ? null : file.getPath();
    }

    // ---- the device's PTZ and alarm outputs ----

    /** 1: the device turns straight only, no diagonals. */
    public int getPtzProtocol() {
        return 0;
    }

    /** 0 up, 1 down, 2 left, 3 right, 5-8 diagonals, 12-17 lens, 4 stop. */
    public void ptzControl(byte cmd) {
        ptzCommand = cmd;
    }

    public byte getPtzCommand() {
        return ptzCommand;
    }

    private String presetKey() {
        return "ptzPresets/" + channelNo;
    }

    public List<Preset> getPresetList() {
        return new ArrayList<>(Arrays.asList(QvWebCloud.get().getSetting(cid, presetKey(), Preset[].class, new Preset[0])));
    }

    /** A new preset at the camera's position, under the next free number. */
    public Preset addPreset(String name) {
        List<Preset> list = getPresetList();
        Preset preset = new Preset();
        preset.name = name;
        for (Preset p : list) {
            preset.no = Math.max(preset.no, p.no);
        }
        preset.no++;
        list.add(preset);
        QvWebCloud.get().putSetting(cid, presetKey(), list);
        return preset;
    }

    public void deletePreset(int no) {
        List<Preset> list = getPresetList();
        list.removeIf(p -> p.no == no);
        QvWebCloud.get().putSetting(cid, presetKey(), list);
    }

    /** The camera turns to the preset (the stand-in's camera has no position to show, the device keeps which). */
    public void gotoPreset(int no) {
        QvWebCloud.get().putSetting(cid, "ptzPreset/" + channelNo, no);
    }

    /** The preset the camera was last turned to, 0 before any. */
    public int getPreset() {
        return QvWebCloud.get().getSetting(cid, "ptzPreset/" + channelNo, Integer.class, 0);
    }

    /** The device's alarm outputs; a device starts with one, closed. */
    public List<QvAlarmOut> getAlarmOutList() {
        return new ArrayList<>(Arrays.asList(QvWebCloud.get().getSetting(cid, "alarmOut", QvAlarmOut[].class,
                new QvAlarmOut[]{new QvAlarmOut(1, false)})));
    }

    public void setAlarmOut(QvAlarmOut alarmOut) {
        List<QvAlarmOut> list = getAlarmOutList();
        for (QvAlarmOut out : list) {
            if (out.getId() == alarmOut.getId()) {
                out.setOpen(alarmOut.isOpen());
            }
        }
        QvWebCloud.get().putSetting(cid, "alarmOut", list);
    }
}
