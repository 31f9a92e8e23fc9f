/*
 * Immutable set of five flags, fixed by the constructor and afterwards only read through one
 * getter each, telling which preview menu items the channel allows.
 */
package com.taltalia.eye.play.entity;

/**
 * Which of the preview's menu items the current window's channel allows.
 */
public class PreviewMenuEnable {

    private final boolean smartLightEnable;
    private final boolean alarmOutEnable;
    private final boolean micEnable;
    private final boolean ptzEnable;
    private final boolean playBackEnable;

    /**
     * The arguments are taken by position in the order smart light, alarm out, microphone, PTZ,
     * playback, so swapping two booleans at a call site compiles but enables the wrong items.
     */
    public PreviewMenuEnable(boolean smartLight, boolean alarmOut, boolean mic, boolean ptz, boolean playBack) {
        smartLightEnable = smartLight;
        alarmOutEnable = alarmOut;
        micEnable = mic;
        ptzEnable = ptz;
        playBackEnable = playBack;
    }

    public boolean isSmartLightEnable() {
        return smartLightEnable;
    }

    public boolean isAlarmOutEnable() {
        return alarmOutEnable;
    }

    public boolean isMicEnable() {
        return micEnable;
    }

    public boolean isPtzEnable() {
        return ptzEnable;
    }

    public boolean isPlayBackEnable() {
        return playBackEnable;
    }
}
