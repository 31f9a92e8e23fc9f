/*
 * Stand-in for the cloud SDK's sound and light alarm state of a device's channels.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceSoundLightControlInfo {

    public List<ChannelInfo> channelList;

    public static class ChannelInfo {
        /** Counted from 1. */
        public int channel;
        public OneKeyCtrl soundAndLightOneKeyCtrl;
    }

    public static class OneKeyCtrl {
        /** 1 on, 0 off, -1 the channel has no sound and light alarm. */
        public int ctrlState;
    }
}
