package com.taltalia.eye.publico.event;

/** The permissions of the channels of the device last changed (MessageDeviceChangeEvent) changed. */
public class NotifyBottomMenuEvent {
}
