/*
 * Passes each device operation of the details page straight to the SdkDeviceCoreHelper singleton
 * and returns its Observable untouched. Threading and result handling are left to the caller.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import io.reactivex.Observable;

/**
 * The device calls of the details page.
 */
public class DeviceInfoModel {

    private static SdkDeviceCoreHelper helper() {
        return SdkDeviceCoreHelper.getInstance();
    }

    public Observable<AppComResult> deleteDevice(Device device) {
        // The helper's delete takes a DeviceCard, so the device is wrapped first.
        return helper().deleteDevice(new DeviceCard(device));
    }

    /** @param changed a copy of the device with its new settings */
    public Observable<AppComResult> modifyDeviceAll(Device changed) {
        return helper().modifyDeviceAll(changed);
    }

    public Observable<AppComResult> modifyDeviceName(Device device, String name) {
        return helper().modifyDeviceName(device, name);
    }

    public Observable<AppComResult> modifyDeviceIp(Device device, String ip) {
        return helper().modifyDeviceIp(device, ip);
    }

    public Observable<AppComResult> modifyDevicePort(Device device, String port) {
        return helper().modifyDevicePort(device, port);
    }

    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port) {
        // The helper's flag is the inverse of isHttps, so isHttps true reaches it as false.
        return helper().modifyDeviceCgiPort(device, !isHttps, port);
    }
}
