/*
 * Stand-in for the cloud service and the devices that the app talks to: one small in-memory world
 * of accounts, the devices bound to each account and the shares between accounts. It starts from
 * seed.json beside this file; every answer is computed from that state and from what was changed
 * since. Answers arrive on the main thread, after the call returns, as a network answer would.
 */
package com.taltalia.qvweb;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.taltalia.publico.entity.QvResult;

public final class QvWebCloud {

    /** Error codes of the cloud. */
    public static final int OK = 0;
    public static final int ERR_NOT_LOGIN = -10001;
    public static final int ERR_ACCOUNT_NOT_EXIST = -10002;
    public static final int ERR_PASSWORD = -10003;
    public static final int ERR_ACCOUNT_EXIST = -10004;
    public static final int ERR_PARAM = -10005;
    public static final int ERR_DEVICE_NOT_EXIST = -20001;
    public static final int ERR_NO_PERMISSION = -20002;
    public static final int ERR_DEVICE_BOUND = -20003;

    public static class Account {
        public String account;
        public String password;
    }

    public static class DeviceRec {
        public String uid;
        public String name;
        public String owner;
        public int model;
        public int category;
        public int channelNum;
        public boolean online;
        public boolean cloud;
        public boolean ipAdd;
        public String user;
        public String password;
        public int streamPort;
        public int httpPort;
        public int httpsPort;
        public int cloudType;
        public String authCode;
        /** The model name, e.g. "UVR-N4". */
        public String type;
        /** The firmware version, e.g. "V2.1.0"; none: the first release's. */
        public String version;
        /** What the device can do, by ability name (e.g. "supportPreset"). */
        public Map<String, Boolean> ability;
        /** The channels a new share of sub devices starts from; null for all of them. */
        public List<Integer> defaultShareChannels;
        /** In answers only: the device reaches the asking account through a share. */
        public boolean share;
        /** In answers only: the share is 0 offered, 1 accepted (1 also for the owner's devices). */
        public int shareStatus;
    }

    public static class ShareRec {
        public String uid;
        public String owner;
        public String account;
        public String memoName;
        public String shareMode;
        /** The channels shared (1-based), for a share of sub devices. */
        public List<Integer> channels = new ArrayList<>();
        /** 0 offered, 1 accepted, 2 refused. */
        public int status;
    }

    public static class Seed {
        /** The open API's release notes, one per device firmware version. */
        public List<com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes> releaseNotes = new ArrayList<>();
        public String latestAppVersion;
        public String latestAppContent;
        public List<Account> accounts = new ArrayList<>();
        public List<DeviceRec> devices = new ArrayList<>();
        public List<ShareRec> shares = new ArrayList<>();
    }

    private static final Gson GSON = new Gson();
    private static QvWebCloud instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Seed state;
    private String currentAccount;

    private QvWebCloud(Seed state) {
        this.state = state;
    }

    /** The world, loaded from the seed on first use. */
    public static synchronized QvWebCloud get() {
        if (instance == null) {
            try (Reader r = new InputStreamReader(QvWebCloud.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
                instance = new QvWebCloud(new Gson().fromJson(r, Seed.class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("seed.json", e);
            }
        }
        return instance;
    }

    /** Drops every change and starts again from the seed. */
    public static synchronized void reset() {
        instance = null;
    }

    public Seed state() {
        return state;
    }

    /** Answers later on the main thread. */
    public void post(Runnable answer) {
        handler.post(answer);
    }

    public String currentAccount() {
        return currentAccount;
    }

    public Account findAccount(String account) {
        for (Account a : state.accounts) {
            if (a.account.equalsIgnoreCase(account)) {
                return a;
            }
        }
        return null;
    }

    public int login(String account, String password) {
        Account a = findAccount(account);
        if (a == null) {
            return ERR_ACCOUNT_NOT_EXIST;
        }
        if (!a.password.equals(password)) {
            return ERR_PASSWORD;
        }
        currentAccount = a.account;
        return OK;
    }

    public void logout() {
        currentAccount = null;
    }

    public int register(String account, String password) {
        if (account == null || account.trim().isEmpty() || password == null || password.isEmpty()) {
            return ERR_PARAM;
        }
        if (findAccount(account) != null) {
            return ERR_ACCOUNT_EXIST;
        }
        Account a = new Account();
        a.account = account.trim();
        a.password = password;
        state.accounts.add(a);
        return OK;
    }

    public int resetPassword(String account, String newPassword) {
        Account a = findAccount(account);
        if (a == null) {
            return ERR_ACCOUNT_NOT_EXIST;
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return ERR_PARAM;
        }
        a.password = newPassword;
        return OK;
    }

    public String latestAppVersion() {
        return state.latestAppVersion;
    }

    public String latestAppContent() {
        return state.latestAppContent;
    }

    // ---- devices, as the current account sees them ----

    public DeviceRec findDevice(String uid) {
        for (DeviceRec d : state.devices) {
            if (d.uid.equals(uid)) {
                return d;
            }
        }
        return null;
    }

    private boolean owns(DeviceRec d) {
        return currentAccount != null && currentAccount.equalsIgnoreCase(d.owner);
    }

    /** The current account's share of the device, if it was offered one. */
    private ShareRec shareTo(DeviceRec d) {
        for (ShareRec s : state.shares) {
            if (s.uid.equals(d.uid) && s.account.equalsIgnoreCase(currentAccount)) {
                return s;
            }
        }
        return null;
    }

    /** The current account owns the device, or was offered a share of it that it did not refuse. */
    private boolean sees(DeviceRec d) {
        if (owns(d)) {
            return true;
        }
        ShareRec s = shareTo(d);
        return s != null && s.status != 2;
    }

    /** A copy of the record, as it goes out in an answer to the current account. */
    private DeviceRec answer(DeviceRec d) {
        DeviceRec a = GSON.fromJson(GSON.toJson(d), DeviceRec.class);
        a.share = d.owner != null && !owns(d);
        a.shareStatus = a.share && shareTo(d) != null ? shareTo(d).status : 1;
        return a;
    }

    /** The current account's devices: its own and those shared to it, offered or accepted. */
    public QvResult<List<DeviceRec>> devices() {
        if (currentAccount == null) {
            return new QvResult<>(ERR_NOT_LOGIN);
        }
        List<DeviceRec> list = new ArrayList<>();
        for (DeviceRec d : state.devices) {
            if (sees(d)) {
                list.add(answer(d));
            }
        }
        return new QvResult<>(list);
    }

    /** 0: bound to no account, 1: reaches the current account, 2: bound to another; or an error. */
    public int bindState(String uid) {
        DeviceRec d = findDevice(uid);
        if (d == null) {
            return ERR_DEVICE_NOT_EXIST;
        }
        return d.owner == null ? 0 : sees(d) ? 1 : 2;
    }

    /** 1 online, 0 offline; or an error. */
    public int onlineState(String uid) {
        DeviceRec d = findDevice(uid);
        if (d == null) {
            return ERR_DEVICE_NOT_EXIST;
        }
        return d.online ? 1 : 0;
    }

    /** What the device says of itself (channels, abilities) to whoever knows its user and password. */
    public QvResult<DeviceRec> deviceInfo(String uid, String user, String password) {
        DeviceRec d = findDevice(uid);
        if (d == null) {
            return new QvResult<>(ERR_DEVICE_NOT_EXIST);
        }
        if (!d.user.equals(user) || !d.password.equals(password)) {
            return new QvResult<>(ERR_PASSWORD);
        }
        return new QvResult<>(answer(d));
    }

    /** Binds a device that no account holds to the current account, under the given name. */
    public int addDevice(String uid, String name, String user, String password) {
        if (currentAccount == null) {
            return ERR_NOT_LOGIN;
        }
        QvResult<DeviceRec> info = deviceInfo(uid, user, password);
        if (!info.retSuccess()) {
            return info.getCode();
        }
        DeviceRec d = findDevice(uid);
        if (d.owner != null) {
            return ERR_DEVICE_BOUND;
        }
        d.owner = currentAccount;
        if (name != null && !name.isEmpty()) {
            d.name = name;
        }
        return OK;
    }

    /** The owner unbinds the device and its shares end; an account it was shared to ends its share. */
    public int deleteDevice(String uid) {
        DeviceRec d = findDevice(uid);
        if (d == null) {
            return ERR_DEVICE_NOT_EXIST;
        }
        if (!sees(d)) {
            return ERR_NO_PERMISSION;
        }
        boolean owner = owns(d);
        state.shares.removeIf(s -> s.uid.equals(uid) && (owner || s.account.equalsIgnoreCase(currentAccount)));
        if (owner) {
            d.owner = null;
        }
        return OK;
    }

    /** The owner sets the device's settings: name and user may not be empty, a changed port is 1-65535. */
    public int modifyDevice(String uid, String name, String user, String password, String authCode,
                            int streamPort, int httpPort, int httpsPort) {
        DeviceRec d = findDevice(uid);
        if (d == null) {
            return ERR_DEVICE_NOT_EXIST;
        }
        if (!owns(d)) {
            return ERR_NO_PERMISSION;
        }
        if (name == null || name.isEmpty() || user == null || user.isEmpty() || badPort(streamPort, d.streamPort)
                || badPort(httpPort, d.httpPort) || badPort(httpsPort, d.httpsPort)) {
            return ERR_PARAM;
        }
        d.name = name;
        d.user = user;
        d.password = password;
        d.authCode = authCode;
        d.streamPort = streamPort;
        d.httpPort = httpPort;
        d.httpsPort = httpsPort;
        return OK;
    }

    private static boolean badPort(int port, int old) {
        return port != old && (port < 1 || port > 65535);
    }

    /** The owner moves a device added by IP to another address, which no device may have. */
    public QvResult<DeviceRec> modifyDeviceIp(String uid, String ip) {
        DeviceRec d = findDevice(uid);
        if (d == null) {
            return new QvResult<>(ERR_DEVICE_NOT_EXIST);
        }
        if (!owns(d)) {
            return new QvResult<>(ERR_NO_PERMISSION);
        }
        if (!d.ipAdd || ip.isEmpty() || findDevice(ip) != null) {
            return new QvResult<>(ERR_PARAM);
        }
        for (ShareRec s : state.shares) {
            if (s.uid.equals(uid)) {
                s.uid = ip;
            }
        }
        d.uid = ip;
        return new QvResult<>(answer(d));
    }

    // ---- each device's settings, by name, kept as JSON so that an answer is a copy ----

    private final Map<String, String> settings = new HashMap<>();

    /** The device's setting as last saved, or defaults when it was never saved. */
    public <T> T getSetting(String uid, String name, Class<T> type, T defaults) {
        String json = settings.get(uid + "/" + name);
        return json == null ? defaults : GSON.fromJson(json, type);
    }

    public void putSetting(String uid, String name, Object value) {
        settings.put(uid + "/" + name, GSON.toJson(value));
    }

    // ---- live and recorded video, as the player stand-in (QvPlayerCore) asks for it ----

    /** The device does not answer: the configuration pages take this code as a failed load. */
    public static final int ERR_DEVICE_OFFLINE = -10007;

    /** A recording of a channel, from the seed's "recordings": daysAgo 0 is today, times of day. */
    public static class RecordingRec {
        public String uid;
        public int channel;
        public int daysAgo;
        public String start;
        public String end;
        /** 0 normal, 1 motion, 2 alarm. */
        public int type;
    }

    /** A recording as an answer: "yyyy-MM-dd HH:mm:ss" times. */
    public static class Recording {
        public final String start;
        public final String end;
        public final int type;

        Recording(String start, String end, int type) {
            this.start = start;
            this.end = end;
            this.type = type;
        }
    }

    private static class RecordingSeed {
        List<RecordingRec> recordings = new ArrayList<>();
    }

    private List<RecordingRec> recordings;

    /** OK when the current account reaches the device and it is online; else an error code. */
    public int reach(String uid) {
        DeviceRec d = findDevice(uid);
        if (d == null) {
            return ERR_DEVICE_NOT_EXIST;
        }
        if (!sees(d)) {
            return ERR_NO_PERMISSION;
        }
        return d.online ? OK : ERR_DEVICE_OFFLINE;
    }

    /** The channel's recordings of the type (255: any) that overlap [from, to], in time order. */
    public QvResult<List<Recording>> recordings(String uid, int channel, String from, String to, int type) {
        int code = reach(uid);
        if (code != OK) {
            return new QvResult<>(code);
        }
        if (recordings == null) {
            try (Reader r = new InputStreamReader(QvWebCloud.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
                recordings = GSON.fromJson(r, RecordingSeed.class).recordings;
            } catch (java.io.IOException e) {
                throw new IllegalStateException("seed.json", e);
            }
        }
        List<Recording> list = new ArrayList<>();
        for (RecordingRec rec : recordings) {
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                    .format(new java.util.Date(System.currentTimeMillis() - rec.daysAgo * 86400000L));
            Recording a = new Recording(day + " " + rec.start, day + " " + rec.end, rec.type);
            if (rec.uid.equals(uid) && rec.channel == channel && (type == 255 || type == rec.type)
                    && a.end.compareTo(from) > 0 && a.start.compareTo(to) < 0) {
                list.add(a);
            }
        }
        list.sort((x, y) -> x.start.compareTo(y.start));
        return new QvResult<>(list);
    }
}
