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
import java.util.List;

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
        public String latestAppVersion;
        public String latestAppContent;
        public List<Account> accounts = new ArrayList<>();
        public List<DeviceRec> devices = new ArrayList<>();
        public List<ShareRec> shares = new ArrayList<>();
    }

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
}
