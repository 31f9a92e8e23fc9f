package com.taltalia.eye.device.manage.common;

/**
 * The base of the models of one device's settings screens.
 */
public class BaseDeviceModel {
}
