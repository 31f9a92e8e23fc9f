package com.taltalia.eye.publico.event;

/** A share of a device to this account ended. */
public class DeviceShareCancelEvent {

    private final String uid;

    public DeviceShareCancelEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
