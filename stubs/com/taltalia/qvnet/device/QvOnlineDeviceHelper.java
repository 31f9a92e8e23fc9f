/*
 * Stand-in for the network library's online-device helper, which searches the local network for
 * devices: here it only keeps how long a search may take, as the app sets it.
 */
package com.taltalia.qvnet.device;

public final class QvOnlineDeviceHelper {

    private static final QvOnlineDeviceHelper INSTANCE = new QvOnlineDeviceHelper();

    private int lanSearchTime;

    public static QvOnlineDeviceHelper getInstance() {
        return INSTANCE;
    }

    /** Seconds that a search of the local network may take. */
    public void setLanSearchTime(int seconds) {
        lanSearchTime = seconds;
    }
}
