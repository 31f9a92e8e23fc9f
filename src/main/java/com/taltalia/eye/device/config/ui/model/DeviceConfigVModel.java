package com.taltalia.eye.device.config.ui.model;

/**
 * The remote configuration menu's model: the menu loads nothing.
 */
public class DeviceConfigVModel {
}
