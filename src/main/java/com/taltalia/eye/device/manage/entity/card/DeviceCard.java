/*
 * Holds one device for the device calls. The id, name, IP-added flag, user and password are read
 * from a Device once, in the constructor, and never change afterwards. The channel count and the
 * ability object start empty and are filled later through their setters, so the card can be built
 * before the device has answered.
 */
package com.taltalia.eye.device.manage.entity.card;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;

/**
 * A device as the device calls take it: its id, name and login, and what the device says of its
 * channels and abilities once asked.
 */
public class DeviceCard {

    /**
     * Final fields are set only from the Device given to the constructor; later changes to that
     * Device do not reach the card.
     */
    private final String uId;
    private final String devName;
    private final boolean ipAdd;
    private final String user;
    private final String password;
    /**
     * channelNum is 0 and deviceAbility is null until their setters run, so a reader must not
     * treat 0 or null as the device's answer before it is set.
     */
    private int channelNum;
    private DeviceAbility deviceAbility;

    public DeviceCard(Device device) {
        uId = device.getCid();
        devName = device.getDeviceName();
        ipAdd = device.isIpAdd();
        user = device.getDevUserName();
        password = device.getDevPassword();
    }

    public String getuId() {
        return uId;
    }

    public String getDevName() {
        return devName;
    }

    public boolean isIpAdd() {
        return ipAdd;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public DeviceAbility getDeviceAbility() {
        return deviceAbility;
    }

    public void setDeviceAbility(DeviceAbility deviceAbility) {
        this.deviceAbility = deviceAbility;
    }
}
