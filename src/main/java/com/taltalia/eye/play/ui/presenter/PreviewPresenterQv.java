package com.taltalia.eye.play.ui.presenter;

import com.google.gson.Gson;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.PreviewModelQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The live preview: plays the channels of the windows on the shown page, and what the menus do
 * with the current window (talk, stream, PTZ and its presets, alarm outputs, favourites).
 */
public class PreviewPresenterQv extends PlayWindowBasePresenter<PreviewModelQv, PreviewContractQv.View> {

    /** What the preview keeps between visits: the windows a page and the channels by window. */
    private static class State {
        int windowNum;
        Map<Integer, ChannelCard> channels = new TreeMap<>();
    }

    private int secondMenuType;
    private boolean fluent;

    public PreviewPresenterQv(PreviewModelQv model, PreviewContractQv.View view) {
        super(model, view);
    }

    private PlayWindow pw() {
        return getPlayWindow();
    }

    private VideoPlayer vp() {
        return getVideoPlayer();
    }

    private SubChannel currentChannel() {
        return vp().getChannel(pw().getCurrentPosition());
    }

    private QvPlayerCore currentPc() {
        return getV().getCurrentPc();
    }

    public boolean isPtzMode() {
        return pw().isPtzMode();
    }

    public void switchPlayMode(int mode) {
        switchPlayMode(mode, pw().getCurrentPosition());
    }

    /** Type of the bottom menu's second menu: 0 windows a page, 2 PTZ lens. */
    public int getSecondMenuType() {
        return secondMenuType;
    }

    public void setSecondMenuType(int type) {
        secondMenuType = type;
    }

    /** The menus show the number of windows a page. */
    public void restoreWindowNumSwitchMenu() {
        getV().refreshMenuWindowNum(pw().getWindowNum());
    }

    public void setWindowNum(int num) {
        if (num != pw().getWindowNum()) {
            pw().setWindowNum(num, pw().getCurrentPosition(), true, false, -1);
        }
    }

    /** The window becomes the current one; the menus follow its player. */
    public void clickPlayWindow(int page, int index, int globalPos) {
        pw().setCurrentPage(page);
        pw().setCurrentIndex(index);
        if (pw().isChangeSelectWindow(page, index, globalPos)) {
            getV().changeSelectedWindowBg(globalPos);
            pw().setLastItemPosition(page, index, globalPos);
        }
        correctSubMenuState(true);
        getV().showBottomMenuEnableState(getBottomMenuEnableState());
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            getV().changeTopDevBgColor(currentChannel());
        }
    }

    /** The current player and the menus' state follow the current window (refresh: its rate too). */
    public void correctSubMenuState(boolean refresh) {
        QvPlayerCore pc = vp().getQvPc(pw().getCurrentPosition());
        getV().setCurrentPc(pc);
        getV().showSoundAndRecordView(pc != null && pc.isListening(), pc != null && pc.isRecording());
        getV().showTalkSwitchView(pc != null && pc.getTalkType() >= 0);
        getV().showStreamSwitchView(pc == null ? 1 : pc.getStream());
        if (refresh) {
            getV().showFrameRateView(pc == null ? 0 : pc.getBitRate());
        }
    }

    public PreviewMenuEnable getBottomMenuEnableState() {
        SubChannel channel = currentChannel();
        boolean has = channel != null;
        return new PreviewMenuEnable(false, has, has, has, has && channel.getPowers().allowPlayback());
    }

    /** The smart light modes the current window's light has (none here). */
    public boolean[] getSupportArr() {
        return vp().getSmartLightAbility().get(pw().getCurrentPosition(), new boolean[3]);
    }

    /** Each window of the shown page that has a channel gets a player. */
    public void preparePcList(int windowNum) {
        int first = pw().getCurrentPage() * windowNum;
        for (int pos = first; pos < first + windowNum; pos++) {
            if (vp().getChannel(pos) != null && vp().getQvPc(pos) == null) {
                vp().setQvPc(pos, new QvPlayerCore());
            }
        }
    }

    /** Players are made ready as soon as the device list is there. */
    public void preConnect() {
        preparePcList(pw().getWindowNum());
    }

    /** The windows of the shown page play their channels. */
    public void startPlay() {
        int num = pw().getWindowNum();
        for (int pos = pw().getCurrentPage() * num; pos < (pw().getCurrentPage() + 1) * num; pos++) {
            startPlay(pos);
        }
        correctSubMenuState(false);
    }

    private void startPlay(int pos) {
        SubChannel channel = vp().getChannel(pos);
        QvPlayerCore pc = vp().getQvPc(pos);
        if (channel == null || pc == null || channel.isStop() || pw().isAllStop() || pw().getPlayContainer(pos) == null) {
            return;
        }
        pc.setOnPlayerListener(this);
        pc.setPlayView(pw().attachSvPlayView(pos));
        int state = pc.getPlayerState();
        boolean same = channel.getCid().equals(pc.getCid()) && channel.getId() == pc.getChannelNo();
        if (!same || (state != QvPlayerCore.STATE_PLAYING && state != QvPlayerCore.STATE_CONNECTING)) {
            Integer stream = vp().getPlayerItemMap().get(pos);
            pc.startRealPlay(channel.getCid(), channel.getId(), channel.getName(), stream != null ? stream : channel.getDevice().getPreviewStream());
        }
    }

    @Override
    public void replay(int pos) {
        SubChannel channel = vp().getChannel(pos);
        if (channel != null) {
            channel.setStop(false);
            startPlay(pos);
        }
    }

    @Override
    public void onPlayerState(QvPlayerCore pc, int state, int code) {
        super.onPlayerState(pc, state, code);
        if (isViewAttached() && pc == currentPc()) {
            getV().showFrameRateView(pc.getBitRate());
        }
    }

    /**
     * Stops the windows' players (stopAll: every window, else those of the shown page). Unless
     * they are to play again when the page shows (needReplay), the channels stay stopped.
     */
    public void stopAll(boolean needReplay, boolean stopAll) {
        int num = pw().getWindowNum();
        for (Map.Entry<Integer, QvPlayerCore> e : vp().getQvPcMap().entrySet()) {
            if (stopAll || e.getKey() / num == pw().getCurrentPage()) {
                stopRecord(e.getKey(), e.getValue());
                stopPlayerCore(e.getValue());
            }
        }
        if (!needReplay) {
            pw().setAllStop(true);
            for (SubChannel channel : vp().getChannelMap().values()) {
                channel.setStop(true);
            }
            getV().showAllStopSwitchView(true);
            getV().showAllStopIconView(true);
        }
    }

    /** The close/play button: stops every window, or plays them all again. */
    public void closeOrPlay() {
        if (pw().isAllStop()) {
            pw().setAllStop(false);
            for (SubChannel channel : vp().getChannelMap().values()) {
                channel.setStop(false);
            }
            startPlay();
            getV().showAllStopIconView(false);
        } else {
            stopAll(false, true);
        }
    }

    /** The other of the two windows takes each one's channel, player and stream. */
    public void swapWindow(int from, int to) {
        VideoPlayer.swap(vp().getChannelMap(), from, to);
        vp().swapQvPlayer(from, to);
        vp().swapPlayerItem(from, to);
        pw().swapLayout(from, to);
        pw().setCurrentIndex(to % pw().getWindowNum());
    }

    /** The current window plays the other stream (main or sub). */
    public void streamSwitch() {
        QvPlayerCore pc = currentPc();
        if (pc == null) {
            return;
        }
        int stream = pc.getStream() == 1 ? 2 : 1;
        vp().getPlayerItemMap().put(pw().getCurrentPosition(), stream);
        pc.stop();
        startPlay(pw().getCurrentPosition());
        getV().showStreamSwitchView(stream);
    }

    /** Less delay (real time) or smoother video (fluent). */
    public void fluentSwitch() {
        fluent = !fluent;
        getV().switchPlaybackMode(fluent);
    }

    // ---- talk ----

    /** Ends the talk, or starts it: asks whom to talk to when the device offers both. */
    public void talkSwitch() {
        QvPlayerCore pc = currentPc();
        if (pc != null && pc.getTalkType() >= 0) {
            pc.closeTalk();
            getV().showTalkSwitchView(false);
            return;
        }
        Device device = vp().getDevice(pw().getCurrentPosition());
        DeviceAbility ability = device == null ? null : device.getDeviceAbility();
        if (ability != null && ability.isSupportDeviceIntercom() && ability.isSupportPassagewayIntercom()) {
            getV().showTalkDevTypeSelectPopView(device);
        } else {
            openTalk(ability != null && ability.isSupportDeviceIntercom() ? 1 : 0);
        }
    }

    /** type 1 the device, 0 the channel's camera. */
    public void openTalk(int type) {
        QvPlayerCore pc = currentPc();
        if (pc != null && pc.openTalk(type)) {
            getV().showTalkSwitchView(true);
        } else {
            getV().showMessage(R.string.play_nothing_playing);
        }
    }

    // ---- PTZ ----

    public void ptzSwitch() {
        switchPlayMode(isPtzMode() ? 2 : 1);
    }

    /** The direction wheel: 0 up, 1 down, 2 left, 3 right, 4 stop. */
    public void ptzControl(QvPlayerCore pc, int cmd) {
        if (pc != null) {
            pc.ptzControl((byte) cmd);
        }
    }

    public void executeCloudCommand(byte cmd) {
        ptzControl(currentPc(), cmd);
    }

    private static File presetFile(QvPlayerCore pc, String name) {
        File dir = new File(App.instances.getFilesDir(), "presets");
        dir.mkdirs();
        return new File(dir, pc.getCid() + "_" + pc.getChannelNo() + "_" + name + ".png");
    }

    public void getPresetList(QvPlayerCore pc) {
        List<PTZPresetBean> list = new ArrayList<>();
        for (QvPlayerCore.Preset p : pc.getPresetList()) {
            list.add(new PTZPresetBean(p.no, p.name, presetFile(pc, String.valueOf(p.no))));
        }
        getV().showPresetList(pc, list);
    }

    /** The picture for a new preset, or null when nothing plays. */
    public File getPresetPhoto(QvPlayerCore pc) {
        File file = presetFile(pc, "new");
        return pc.snapshot(file.getPath()) ? file : null;
    }

    public void addPreset(QvPlayerCore pc, PTZPresetBean bean) {
        QvPlayerCore.Preset preset = pc.addPreset(bean.getName());
        if (bean.getThumbnail() != null) {
            bean.getThumbnail().renameTo(presetFile(pc, String.valueOf(preset.no)));
        }
        getPresetList(pc);
    }

    public void setPreset(QvPlayerCore pc, PTZPresetBean bean) {
        pc.gotoPreset(bean.getNo());
    }

    public void deletePreset(QvPlayerCore pc, List<PTZPresetBean> list) {
        for (PTZPresetBean bean : list) {
            pc.deletePreset(bean.getNo());
            bean.getThumbnail().delete();
        }
        List<PTZPresetBean> rest = new ArrayList<>();
        for (QvPlayerCore.Preset p : pc.getPresetList()) {
            rest.add(new PTZPresetBean(p.no, p.name, presetFile(pc, String.valueOf(p.no))));
        }
        getV().showPresetDelete(pc, rest);
    }

    public void updatePresetThumbnail(QvPlayerCore pc, PTZPresetBean bean) {
        pc.snapshot(bean.getThumbnail().getPath());
        getV().showPresetDataChange();
    }

    // ---- alarm outputs, favourites, playback, shares ----

    public void queryAlarmOut() {
        QvPlayerCore pc = currentPc();
        if (pc != null && pc.getCid() != null) {
            getV().showAlarmOutConfigDialog(pc.getAlarmOutList());
        }
    }

    public void setAlarmOutMode(QvAlarmOut alarmOut) {
        currentPc().setAlarmOut(alarmOut);
    }

    public void collect() {
        if (currentChannel() != null) {
            getV().showCollectDialog(currentChannel());
        }
    }

    /** The playback of the current window's channel. */
    public void jumpToPlayback() {
        if (currentChannel() != null) {
            getV().showJumpPlayback(currentChannel(), true);
        }
    }

    /** Back to the playback page that opened the preview. */
    public void previewJumpPlaybackSwitch() {
        AppVariate.isPlaybackJumpPreview = false;
        getV().showJumpPlayback(currentChannel(), false);
    }

    public void setDeviceShareStatus(String cid, boolean accept) {
        QvShareSDK.getInstance().deviceAuditShare(cid, "", accept ? 1 : 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, code -> {
            if (code == 0) {
                DeviceManager.getDevice(cid).setShareStatus(accept ? 1 : 2);
                AppVariate.isShareInfoChange = true;
            }
        });
    }

    /** The device strip over the windows. */
    public void queryDeviceList() {
        getV().showTopDeviceListLoading();
        getM().queryDeviceList(true).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, false) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> result) {
                if (!isViewAttached() || result.getLocalRet() == 200011 || result.getLocalRet() == -200011) {
                    return;
                }
                if (result.bRetSuccess()) {
                    getV().showGetTopDeviceListSucceed(result.getRespData());
                } else {
                    getV().showGetTopDeviceListFailed();
                }
            }
        });
    }

    // ---- what the preview showed last ----

    public void saveCurrPreviewStateMessage() {
        State state = new State();
        state.windowNum = pw().getWindowNum();
        for (Map.Entry<Integer, SubChannel> e : vp().getChannelMap().entrySet()) {
            state.channels.put(e.getKey(), new ChannelCard(e.getValue()));
        }
        getM().saveState(new Gson().toJson(state));
    }

    public void restoreLastPreviewStateMessage() {
        String json = getM().loadState();
        if (json == null) {
            return;
        }
        State state = new Gson().fromJson(json, State.class);
        for (Map.Entry<Integer, ChannelCard> e : state.channels.entrySet()) {
            SubChannel channel = DeviceManager.getSubChannel(e.getValue().getCid(), e.getValue().getChannelNo());
            if (channel != null) {
                vp().setChannel(e.getKey(), channel);
            }
        }
        pw().setWindowNum(state.windowNum, 0, false, false, -1);
    }
}
