package com.taltalia.eye.share.entity;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;

/**
 * A device that an account offers to share with this one.
 */
public class ShareInfo {

    private final Device device;
    private final User user;

    public ShareInfo(Device device, User user) {
        this.device = device;
        this.user = user;
    }

    public Device getDevice() {
        return device;
    }

    /** The account that offers the share. */
    public User getUser() {
        return user;
    }
}
