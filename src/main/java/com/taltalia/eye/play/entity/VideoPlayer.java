package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.entity.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What plays in the windows, by global position: the channel, its player and each window's
 * settings.
 */
public class VideoPlayer {

    /** Playback: a window whose search found recordings (missing: true), and one that searches. */
    public SparseBooleanArray searchResultFlagArray = new SparseBooleanArray();
    public SparseBooleanArray isSearchingArray = new SparseBooleanArray();
    private final SparseArray<SearchParam> searchParamList = new SparseArray<>();
    private final SparseArray<Video> videoArray = new SparseArray<>();
    /** Playback: how often each window reconnected since it last played. */
    private final SparseIntArray reconnectList = new SparseIntArray();
    private final SparseArray<SpeedCtrl> speedCtrlArray = new SparseArray<>();
    private final SparseArray<DeviceAbility> devAbility = new SparseArray<>();

    private ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap = new ConcurrentHashMap<>();
    /** The stream each window plays (1 main, 2 sub) when it differs from the device's. */
    private final Map<Integer, Integer> playerItemMap = new HashMap<>();
    /** The smart light mode of each window, and what its device's light can do. */
    private final SparseIntArray smartList = new SparseIntArray();
    private final SparseArray<boolean[]> smartLightAbility = new SparseArray<>();
    /** The file each window records to. */
    private final SparseArray<String> recordPaths = new SparseArray<>();
    private boolean needCheckSmartLight;

    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(ConcurrentHashMap<Integer, SubChannel> channelMap) {
        this.channelMap = channelMap;
    }

    public SubChannel getChannel(int pos) {
        return channelMap.get(pos);
    }

    public void setChannel(int pos, SubChannel channel) {
        channelMap.put(pos, channel);
    }

    public Device getDevice(int pos) {
        SubChannel channel = channelMap.get(pos);
        return channel == null ? null : channel.getDevice();
    }

    /** The channels in window order. */
    public List<ChannelCard> getChannelCardList() {
        ArrayList<ChannelCard> cards = new ArrayList<>();
        for (SubChannel channel : new TreeMap<>(channelMap).values()) {
            cards.add(new ChannelCard(channel));
        }
        return cards;
    }

    public ConcurrentHashMap<Integer, QvPlayerCore> getQvPcMap() {
        return qvPcMap;
    }

    public QvPlayerCore getQvPc(int pos) {
        return qvPcMap.get(pos);
    }

    public void setQvPc(int pos, QvPlayerCore pc) {
        qvPcMap.put(pos, pc);
    }

    /** Stops every player; true when a recording ended. */
    public boolean stopAllPc() {
        boolean recording = false;
        for (QvPlayerCore pc : qvPcMap.values()) {
            recording |= pc.isRecording();
            pc.stop();
        }
        recordPaths.clear();
        return recording;
    }

    public Map<Integer, Integer> getPlayerItemMap() {
        return playerItemMap;
    }

    public SparseIntArray getSmartList() {
        return smartList;
    }

    public SparseArray<boolean[]> getSmartLightAbility() {
        return smartLightAbility;
    }

    public SparseArray<String> getRecordPaths() {
        return recordPaths;
    }

    public void clearChannelRecordType() {
        recordPaths.clear();
    }

    public void setNeedCheckSmartLight(boolean need) {
        needCheckSmartLight = need;
    }

    // ---- playback ----

    public SparseBooleanArray getIsSearchingArray() {
        return isSearchingArray;
    }

    public SparseArray<SearchParam> getSearchParamList() {
        return searchParamList;
    }

    /** The window's search, or today's. */
    public SearchParam getSearchParam(int pos) {
        SearchParam param = searchParamList.get(pos);
        return param != null ? param : SearchParam.getDefaultInstance();
    }

    public SparseArray<Video> getVideoArray() {
        return videoArray;
    }

    public SparseIntArray getReconnectList() {
        return reconnectList;
    }

    /** The window's speed, normal when it has none. */
    public SpeedCtrl getSpeedCtrl(int pos) {
        return speedCtrlArray.get(pos, SpeedCtrl.DEFAULT_VALUE);
    }

    public void putSpeedCtrl(int pos, SpeedCtrl ctrl) {
        speedCtrlArray.put(pos, ctrl);
    }

    public void removeSpeedCtrl(int pos) {
        speedCtrlArray.remove(pos);
    }

    public SparseArray<SpeedCtrl> getSpeedCtrlArray() {
        return speedCtrlArray;
    }

    public Object getDevAbility(int pos) {
        return devAbility.get(pos);
    }

    public void putDevAbility(int pos, DeviceAbility ability) {
        devAbility.put(pos, ability);
    }

    public void swapQvPlayer(int a, int b) {
        swap(qvPcMap, a, b);
    }

    public void swapPlayerItem(int a, int b) {
        swap(playerItemMap, a, b);
    }

    /** The two keys' values change places; a missing value stays missing. */
    public static <T> void swap(Map<Integer, T> map, int a, int b) {
        T va = map.remove(a);
        T vb = map.remove(b);
        if (vb != null) {
            map.put(a, vb);
        }
        if (va != null) {
            map.put(b, va);
        }
    }
}
