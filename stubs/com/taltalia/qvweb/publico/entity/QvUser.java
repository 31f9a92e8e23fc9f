/*
 * Stand-in for the cloud SDK's user entity: an account that a device is shared with, as the
 * stand-in cloud (QvWebCloud) reports it.
 */
package com.taltalia.qvweb.publico.entity;

public class QvUser {

    private final String account;
    private final String memoName;
    private final String shareMode;
    private final int status;

    public QvUser(String account, String memoName, String shareMode, int status) {
        this.account = account;
        this.memoName = memoName;
        this.shareMode = shareMode;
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

    /** 0 offered, 1 accepted, 2 refused. */
    public int getStatus() {
        return status;
    }
}
