/*
 * Stand-in for the cloud SDK's video encoding settings of a device's channels: each channel's
 * streams (main, sub, third, alarm; absent ones null) and each stream's video format. A value
 * list ("supported") is comma-separated; a resolution is "id:widthxheight".
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvVideoConfigInfo {

    public List<Channel> channel;

    public static class Channel {
        /** The channel number's text, counted from 1. */
        public String id;
        public Stream mainstream;
        public Stream substream;
        public Stream thirdstream;
        public Stream alarmstream;
    }

    public static class Stream {
        public VideoFormat videoformat;
        public AudioFormat audioformat;
        public H264Plus h264plus;
    }

    public static class VideoFormat {
        public boolean isEnabled;
        /** On, and cannot be turned off. */
        public boolean isGreyenabled;
        /** "h264", "h265" or "mjpg". */
        public Option compression;
        /** "baseline", "mainprofile" or "highprofile". */
        public Option encodingcomplexity;
        public Option resolution;
        public Fps fps;
        public IntOption gop;
        /** 1 (worst) to 6 (best). */
        public IntOption quality;
        /** kb/s, one value for each quality. */
        public IntOption bitrate;
        /** "vbr" or "cbr". */
        public Option bitratecontrol;
        public SefdefBitrate sefdefbitrate;
    }

    public static class Option {
        public String value;
        public String supported;
    }

    public static class IntOption {
        public int value;
        public String supported;
    }

    public static class Fps {
        public int value;
        /** "low:high". */
        public String range;
        public Integer max;

        public Fps(int value, String range, int max) {
            this.value = value;
            this.range = range;
            this.max = max;
        }
    }

    /** The bitrates a custom bitrate may take. */
    public static class SefdefBitrate {
        public BitrateMode bitratemode;
    }

    public static class BitrateMode {
        public List<Data> data;
    }

    /** For one resolution: the lowest and highest bitrate of each quality, at the highest fps. */
    public static class Data {
        public String resolutionid;
        public String min;
        public String max;

        public Data(String resolutionid, String min, String max) {
            this.resolutionid = resolutionid;
            this.min = min;
            this.max = max;
        }
    }

    public static class AudioFormat {
        public boolean isEnable;

        public AudioFormat(boolean isEnable) {
            this.isEnable = isEnable;
        }
    }

    public static class H264Plus {
        public boolean isEnable;
    }
}
