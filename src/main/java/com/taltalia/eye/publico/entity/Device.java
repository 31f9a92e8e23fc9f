package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * A device of the account: what the cloud says of it, its online state and the streams this app
 * plays from it (1 main stream, 2 sub stream).
 */
public class Device implements Cloneable {

    private String cid;
    private String deviceName;
    private String deviceType;
    private int deviceModel;
    private int deviceCategory;
    private int channelNum;
    private boolean hsCloudDevice;
    private boolean ipAdd;
    private boolean shareDevice;
    private int shareStatus;
    private String devUserName;
    private String devPassword;
    private int streamPort;
    private int httpPort;
    private int httpsPort;
    private int cloudType;
    private String authCode;
    private DeviceAbility deviceAbility;
    private boolean online;
    private int previewStream = 1;
    private int playbackStream = 1;

    /** Takes what the cloud says of the device; the online state and the streams stay. */
    public void updateFromSdk(QvDevice q) {
        cid = q.getUmid();
        deviceName = q.getName();
        deviceType = q.getType();
        deviceModel = q.getModel();
        deviceCategory = q.getCategory();
        channelNum = q.getChannelNum();
        hsCloudDevice = q.isCloud();
        ipAdd = q.isIpAdd();
        shareDevice = q.isShare();
        shareStatus = q.getShareStatus();
        devUserName = q.getUser();
        devPassword = q.getPassword();
        streamPort = q.getStreamPort();
        httpPort = q.getHttpPort();
        httpsPort = q.getHttpsPort();
        cloudType = q.getCloudType();
        authCode = q.getAuthCode();
        deviceAbility = q.getAbility();
    }

    public Device copy() {
        try {
            return (Device) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's id: its cloud id, or for a device added by IP its address. */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /** The id as the user reads it. */
    public String getShowCid() {
        return cid;
    }

    /** The id under which the device keeps its place in the saved list. */
    public String getKey() {
        return cid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The model name, e.g. "UVR-N4". */
    public String getDeviceType() {
        return deviceType;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public List<Channel> getChannelList() {
        List<Channel> channels = new ArrayList<>();
        for (int i = 1; i <= channelNum; i++) {
            Channel channel = new Channel();
            channel.setChannelNo(i);
            channels.add(channel);
        }
        return channels;
    }

    public boolean isHsCloudDevice() {
        return hsCloudDevice;
    }

    public boolean isIpAdd() {
        return ipAdd;
    }

    public boolean isShareDevice() {
        return shareDevice;
    }

    /** For a shared device: 0 offered, 1 accepted, 2 refused. */
    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    /** A device of one channel, which is shared whole or not at all. */
    public boolean isSingleChannelDevice() {
        return channelNum <= 1;
    }

    public String getDevUserName() {
        return devUserName;
    }

    public void setDevUserName(String devUserName) {
        this.devUserName = devUserName;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    /** 1: a device reached with an auth code instead of its password. */
    public int getCloudType() {
        return cloudType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public DeviceAbility getDeviceAbility() {
        return deviceAbility;
    }

    public boolean isFishDevice() {
        return deviceAbility != null && deviceAbility.isFishEye();
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    /** A home (IoT) camera: category 3. */
    public boolean isIotDevice() {
        return deviceCategory == 3;
    }

    /** The name the account knows the device by. */
    public String getMemoName() {
        return deviceName;
    }

    public DevicePermissionInfo getDevicePermissionInfo() {
        return new DevicePermissionInfo(true);
    }

    /** The channels as the play pages use them, numbered from 1. */
    public List<SubChannel> getSubChannelList() {
        List<SubChannel> channels = new ArrayList<>();
        for (int i = 1; i <= channelNum; i++) {
            channels.add(new SubChannel(this, i));
        }
        return channels;
    }

    public ServiceAttachmentInfo getDeviceServiceAttachmentInfo() {
        return new ServiceAttachmentInfo(getSubChannelList());
    }

    /** What the cloud service attaches to the device: its channels. */
    public static class ServiceAttachmentInfo {

        private final List<SubChannel> channelList;

        ServiceAttachmentInfo(List<SubChannel> channelList) {
            this.channelList = channelList;
        }

        public List<SubChannel> getChannelList() {
            return channelList;
        }
    }
}
