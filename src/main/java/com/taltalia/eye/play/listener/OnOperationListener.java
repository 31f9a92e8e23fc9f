/*
 * Declares a callback contract in two groups, none returning a value: operate methods each take
 * one argument describing an action (a boolean, an int, a speed setting or an alarm output), and
 * enable methods each take one boolean flag.
 */
package com.taltalia.eye.play.listener;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

public interface OnOperationListener {
    void operateCloseOrPlay(boolean checked);
    void operatePauseOrResume(boolean checked);
    void operateRecord(boolean checked);
    void operateStreamType(int streamType);
    void operateSetAlarmOutMode(QvAlarmOut alarmOut);
    void operateCloudMode(boolean checked);
    void operateSound(boolean checked);
    void operateMic(boolean checked);
    void operateCorridorMode(boolean checked); //走廊模式
    void operateForwardSpeed(SpeedCtrl speedCtrl);
    void operateRewindSpeed(SpeedCtrl speedCtrl);
    void operateWhichCheck(int which);
    void operateLight(int mode);

    /**
     * Each enable method receives only a boolean, so an implementation gets no further detail
     * about the feature it is told to switch.
     */
    void enableForwardSpeed(boolean enable);
    void enableRewindSpeed(boolean enable);
    void enablePtz(boolean enable);
    void enablePlayback(boolean enable);
    void enableivMic(boolean enable);
    void enableAlarmOut(boolean enable);
    void enableSmartLight(boolean enable);
}
