package com.taltalia.eye.alarm.entity;

/**
 * An alarm event a device reports. No page of this app reads its members yet.
 */
public class AlarmEvent {
}
