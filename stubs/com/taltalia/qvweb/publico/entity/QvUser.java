/*
 * Stand-in for the cloud SDK's user entity: an account that a device is shared with, as the
 * stand-in cloud (QvWebCloud) reports it.
 */
package com.taltalia.qvweb.publico.entity;

import java.util.List;

public class QvUser {

    private final String account;
    private final String memoName;
    private final String shareMode;
    private final List<Integer> channels;
    private final int status;

    public QvUser(String account, String memoName, String shareMode, List<Integer> channels, int status) {
        this.account = account;
        this.memoName = memoName;
        this.shareMode = shareMode;
        this.channels = channels;
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getShareMode() {
        return shareMode;
    }

    /** The channels shared (1-based), for a share of sub devices. */
    public List<Integer> getChannels() {
        return channels;
    }

    /** 0 offered, 1 accepted, 2 refused. */
    public int getStatus() {
        return status;
    }
}
