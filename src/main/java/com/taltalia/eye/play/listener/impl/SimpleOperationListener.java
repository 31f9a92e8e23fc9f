/*
 * Gives a do-nothing implementation of the operation callback interface: every override has an
 * empty body, so an instance ignores every call. A subclass can extend it and override only the
 * callbacks it handles, leaving the rest silent.
 */
package com.taltalia.eye.play.listener.impl;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnOperationListener;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

/**
 * Being concrete with every interface method implemented, it can also be used directly wherever a
 * listener is required but no reaction is wanted.
 */
public class SimpleOperationListener implements OnOperationListener{
    @Override
    public void operateCloseOrPlay(boolean checked) {
        
    }

    @Override
    public void operatePauseOrResume(boolean checked) {

    }

    @Override
    public void operateRecord(boolean checked) {

    }

    @Override
    public void operateStreamType(int streamType) {

    }

    /**
     * The alarm output object is never read here, so a null argument has no effect unless a
     * subclass uses it.
     */
    @Override
    public void operateSetAlarmOutMode(QvAlarmOut alarmOut) {

    }

    @Override
    public void operateCloudMode(boolean checked) {

    }

    @Override
    public void operateSound(boolean checked) {

    }

    @Override
    public void operateMic(boolean checked) {

    }

    @Override
    public void operateForwardSpeed(SpeedCtrl speedCtrl) {

    }

    @Override
    public void operateRewindSpeed(SpeedCtrl speedCtrl) {

    }

    @Override
    public void operateWhichCheck(int which) {

    }

    @Override
    public void operateLight(int mode) {

    }

    @Override
    public void operateCorridorMode(boolean checked){

    }

    @Override
    public void enableForwardSpeed(boolean enable) {

    }

    @Override
    public void enableRewindSpeed(boolean enable) {

    }

    @Override
    public void enablePtz(boolean enable) {

    }

    @Override
    public void enablePlayback(boolean enable) {

    }
    @Override
    public void enableivMic(boolean enable) {

    }

    @Override
    public void enableAlarmOut(boolean enable) {

    }

    @Override
    public void enableSmartLight(boolean enable) {

    }
}
