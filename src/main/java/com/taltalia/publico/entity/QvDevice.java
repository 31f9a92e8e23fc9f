package com.taltalia.publico.entity;

import com.taltalia.eye.publico.entity.DeviceAbility;

/**
 * A device as the cloud describes it, read from its answer.
 */
public class QvDevice {

    private String uid;
    private String name;
    private String type;
    private int model;
    private int category;
    private int channelNum;
    private boolean cloud;
    private boolean ipAdd;
    private boolean share;
    private int shareStatus;
    private String user;
    private String password;
    private int streamPort;
    private int httpPort;
    private int httpsPort;
    private int cloudType;
    private String authCode;
    private DeviceAbility ability;

    /** The device's id: its cloud id, or the address of a device added by IP. */
    public String getUmid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getModel() {
        return model;
    }

    public int getCategory() {
        return category;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public boolean isCloud() {
        return cloud;
    }

    public boolean isIpAdd() {
        return ipAdd;
    }

    public boolean isShare() {
        return share;
    }

    /** 0 a share offered to the account, 1 a device the account may use. */
    public int getShareStatus() {
        return shareStatus;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public DeviceAbility getAbility() {
        return ability;
    }
}
