package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;

import java.util.Objects;

/**
 * One channel of a device as the play pages use it: a channel is the same channel whenever its
 * device id and number are the same.
 */
public class SubChannel {

    private final String cid;
    private final int id;
    private String name;
    private Device device;
    private DevicePermissionInfo powers;
    private boolean stop;
    private int playerStatePlaying = -1;
    private int playerStateConnecting = -1;

    /** The name of a channel of a device of several channels carries its number: "NVR:2". */
    public SubChannel(Device device, int id) {
        this.cid = device.getCid();
        this.id = id;
        setDeviceInfo(device);
        this.name = device.getChannelNum() > 1 ? device.getDeviceName() + ":" + id : device.getDeviceName();
        this.powers = device.getDevicePermissionInfo();
    }

    public String getCid() {
        return cid;
    }

    /** The channel number, from 1 (0 is a recorder's zero channel). */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Device getDevice() {
        return device;
    }

    public void setDeviceInfo(Device device) {
        this.device = device;
    }

    /** Takes what the server now says of the channel (name, device, permissions). */
    public void refreshServerParamInfo(SubChannel channel) {
        name = channel.name;
        device = channel.device;
        powers = channel.powers;
    }

    /** 3: a channel that stays bound to its device even when the device no longer lists it. */
    public int getCctvType() {
        return device.getDeviceModel();
    }

    public Bean getBean() {
        return new Bean(name);
    }

    public DevicePermissionInfo getPowers() {
        return powers;
    }

    public void setPowers(DevicePermissionInfo powers) {
        this.powers = powers;
    }

    public DevicePermissionInfo getSubDevicePermissionInfo() {
        return powers;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void setPlayerStatePlaying(int state) {
        playerStatePlaying = state;
    }

    public void setPlayerStateConnecting(int state) {
        playerStateConnecting = state;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubChannel && ((SubChannel) o).id == id && Objects.equals(((SubChannel) o).cid, cid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cid, id);
    }

    /** The channel as the server describes it. */
    public static class Bean {

        private final String name;

        Bean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
