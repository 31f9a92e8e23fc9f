package com.taltalia.eye.publico.manager;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The account's devices in memory: a list in the cloud's order and a map by cid, always the same
 * two objects. While the list is empty it is filled from the cache of AppDatabase, so a start shows
 * the devices of last time. Each change is written through to the cache.
 */
public class DeviceManager {

    private static final List<Device> deviceList = new ArrayList<>();
    private static final Map<String, Device> deviceMap = new HashMap<>();

    public static synchronized List<Device> getDeviceList() {
        if (deviceList.isEmpty()) {
            for (Device d : AppDatabase.getCacheDevices()) {
                deviceList.add(d);
                deviceMap.put(d.getCid(), d);
            }
        }
        return deviceList;
    }

    /** A new session: the devices in memory go, and the next read takes its account's cache. */
    public static synchronized void clear() {
        deviceList.clear();
        deviceMap.clear();
    }

    public static Map<String, Device> getDeviceMap() {
        getDeviceList();
        return deviceMap;
    }

    public static Device getDevice(String cid) {
        return getDeviceMap().get(cid);
    }

    /**
     * Takes the cloud's list when the query succeeded: known devices are updated in place (keeping
     * their online state and streams), new ones added, the others dropped. Either way it emits the
     * list; a failed query gives -100001. An answer without a list (a visitor's, which no query
     * made) leaves the devices as they are.
     */
    public static Observable<AppComResult<List<Device>>> updateDeviceListFromSdk(List<QvDevice> qvDevices, boolean success) {
        if (!success || qvDevices == null) {
            return Observable.just(new AppComResult<>(success ? 0 : -100001, getDeviceList()));
        }
        List<Device> devices = new ArrayList<>();
        for (QvDevice q : qvDevices) {
            Device d = getDeviceMap().get(q.getUmid());
            if (d == null) {
                d = new Device();
            }
            d.updateFromSdk(q);
            devices.add(d);
        }
        synchronized (DeviceManager.class) {
            deviceList.clear();
            deviceMap.clear();
            for (Device d : devices) {
                deviceList.add(d);
                deviceMap.put(d.getCid(), d);
            }
        }
        AppDatabase.saveCacheDevices(devices);
        return Observable.just(new AppComResult<>(0, deviceList));
    }

    /** @param onlineStates 1 online or 0 offline, by cid; devices not in it keep their state */
    public static void updateDeviceListOnlineState(Map<String, Integer> onlineStates) {
        for (Device d : getDeviceList()) {
            Integer state = onlineStates.get(d.getCid());
            if (state != null) {
                d.setOnline(state == 1);
            }
        }
    }

    public static synchronized void deleteDevice(String uid) {
        deviceList.remove(deviceMap.remove(uid));
        AppDatabase.deleteCacheDevice(uid, code -> {
        });
    }

    /** Takes the settings of d (a changed copy of a device) into the device of the same cid. */
    public static void modifyDeviceAll(Device d) {
        Device device = getDevice(d.getCid());
        device.setDeviceName(d.getDeviceName());
        device.setDevUserName(d.getDevUserName());
        device.setDevPassword(d.getDevPassword());
        device.setAuthCode(d.getAuthCode());
        device.setStreamPort(d.getStreamPort());
        device.setHttpPort(d.getHttpPort());
        device.setHttpsPort(d.getHttpsPort());
        AppDatabase.updateCacheDevice(device);
    }

    public static void modifyDeviceCgiPort(String cid, boolean modifyHttpPort, String port) {
        Device device = getDevice(cid);
        if (modifyHttpPort) {
            device.setHttpPort(Integer.parseInt(port));
        } else {
            device.setHttpsPort(Integer.parseInt(port));
        }
        AppDatabase.updateCacheDevice(device);
    }

    /** The device gets its new id (umid) and is found under it from now on. */
    public static synchronized void modifyDeviceIP(String cid, String umid) {
        Device device = deviceMap.remove(cid);
        device.setCid(umid);
        deviceMap.put(umid, device);
    }

    public static void updateDeviceFromDeviceInfoChange(Device device, QvDevice qvDevice) {
        device.updateFromSdk(qvDevice);
        AppDatabase.updateCacheDevice(device);
    }

    public static void modifyDeviceName(String cid, String name) {
        Device device = getDevice(cid);
        device.setDeviceName(name);
        AppDatabase.updateCacheDevice(device);
    }

    public static void modifyDevicePort(String cid, String port) {
        Device device = getDevice(cid);
        device.setStreamPort(Integer.parseInt(port));
        AppDatabase.updateCacheDevice(device);
    }

    public static void modifyDevPreviewStream(String cid, int stream) {
        Device device = getDevice(cid);
        device.setPreviewStream(stream);
        AppDatabase.updateCacheDevice(device);
    }

    public static void modifyDevPlaybackStream(String cid, int stream) {
        Device device = getDevice(cid);
        device.setPlaybackStream(stream);
        AppDatabase.updateCacheDevice(device);
    }

    /** The channels of the device that the user's share gives (1-based). */
    public static List<Integer> getShareChannelGroup(Device device, User user) {
        return new ArrayList<>(user.getChannels());
    }

    /**
     * The device's channels; with checkZeroChannel a recorder that has a zero channel (all its
     * channels in one picture) lists it first, as number 0.
     */
    public static List<SubChannel> getSubChannelList(String cid, boolean checkZeroChannel) {
        Device device = getDevice(cid);
        List<SubChannel> channels = new ArrayList<>();
        if (device == null) {
            return channels;
        }
        if (checkZeroChannel && device.getDeviceAbility() != null && device.getDeviceAbility().isSupportZeroChannel()) {
            channels.add(new SubChannel(device, 0));
        }
        channels.addAll(device.getSubChannelList());
        return channels;
    }

    /** The channel as the device now has it, or null when it has no such channel. */
    public static SubChannel getSubChannel(String cid, int id) {
        for (SubChannel channel : getSubChannelList(cid, true)) {
            if (channel.getId() == id) {
                return channel;
            }
        }
        return null;
    }

    /** The cards' channels, in order; a channel that is gone is null. */
    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> cards) {
        return getSubChannelListFromChannelCardList(cards, false);
    }

    /** With removeMissing the channels that are gone are left out instead of being null. */
    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> cards, boolean removeMissing) {
        List<SubChannel> channels = new ArrayList<>();
        for (ChannelCard card : cards) {
            SubChannel channel = getSubChannel(card.getCid(), card.getChannelNo());
            if (channel != null || !removeMissing) {
                channels.add(channel);
            }
        }
        return channels;
    }

    /** The devices offered to the account as shares that it has not answered yet. */
    public static List<Device> getWaitAcceptShareDevList() {
        List<Device> devices = new ArrayList<>();
        for (Device d : getDeviceList()) {
            if (d.isShareDevice() && d.getShareStatus() == 0) {
                devices.add(d);
            }
        }
        return devices;
    }
}
