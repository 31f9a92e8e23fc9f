/*
 * Stand-in for the cloud SDK's answer what bitrates a channel's stream offers at a resolution and
 * frame rate.
 */
package com.taltalia.qvweb.device.entity;

public class QvChannelFpsInfo {

    /** kb/s, one value for each quality (1 to 6), comma-separated. */
    public String bitratelist;

    public static class Content {
        public int channel;
        /** 0 main, 1 sub, 2 third, 3 alarm. */
        public int streamType;
        /** "id:widthxheight". */
        public String resolution;
        public int fps;

        public Content(int channel, int streamType, String resolution, int fps) {
            this.channel = channel;
            this.streamType = streamType;
            this.resolution = resolution;
            this.fps = fps;
        }
    }
}
