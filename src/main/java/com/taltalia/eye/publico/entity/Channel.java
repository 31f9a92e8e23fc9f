/*
 * Holds a channel's number and name as plain fields; Device.getChannelList fills only the numbers,
 * 1 to channelNum, and leaves the name unset.
 */
package com.taltalia.eye.publico.entity;

/**
 * One channel of a device, numbered from 1.
 */
public class Channel {

    private int channelNo;
    private String chanName;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }
}
