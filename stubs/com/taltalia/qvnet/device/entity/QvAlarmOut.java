/*
 * Stand-in for the network library's alarm output entity: one alarm output (relay) of a device,
 * open or closed.
 */
package com.taltalia.qvnet.device.entity;

public class QvAlarmOut {

    private final int id;
    private boolean open;

    public QvAlarmOut(int id, boolean open) {
        this.id = id;
        this.open = open;
    }

    public int getId() {
        return id;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
