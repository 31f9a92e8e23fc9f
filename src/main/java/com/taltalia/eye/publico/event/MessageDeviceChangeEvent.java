/*
 * Carries the id of the device whose information changed, fixed when the event is made.
 */
package com.taltalia.eye.publico.event;

/** A device's information changed. */
public class MessageDeviceChangeEvent {

    private final String uid;

    public MessageDeviceChangeEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
