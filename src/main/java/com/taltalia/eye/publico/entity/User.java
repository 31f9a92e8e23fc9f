/*
 * Copies one sharing account's details from a QvUser when built, with the id of the device the
 * share concerns; only the memo name can change afterwards.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.qvweb.publico.entity.QvUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An account that a device is shared with (or that shares one): what the share gives it.
 */
public class User implements Serializable {

    private final String account;
    private String memoName;
    private final String shareMode;
    private final ArrayList<Integer> channels;
    private final int status;
    private final String deviceCid;

    public User(QvUser qvUser, Device device) {
        account = qvUser.getAccount();
        memoName = qvUser.getMemoName();
        shareMode = qvUser.getShareMode();
        // A copy, so later changes to the QvUser's list do not reach this one; getChannels hands
        // out this list itself, not a copy.
        channels = new ArrayList<>(qvUser.getChannels());
        status = qvUser.getStatus();
        // The device's id is read once; a later setCid on the device is not seen here.
        deviceCid = device.getCid();
    }

    public String getAccount() {
        return account;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    /** "whole", "subdev" or "channel". */
    public String getShareMode() {
        return shareMode;
    }

    public ArrayList<Integer> getChannels() {
        return channels;
    }

    /** 0 offered, 1 accepted, 2 refused. */
    public int getStatus() {
        return status;
    }

    public String getDeviceCid() {
        return deviceCid;
    }
}
