package com.taltalia.eye.alarm.entity;

/**
 * An alarm event a device reports: 0 motion detection, 1 video loss, 2 video tampering, 3 alarm input.
 */
public class AlarmEvent {

    public int type;
}
