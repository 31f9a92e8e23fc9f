package com.taltalia.eye.sdk.base.api;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The device calls of one device protocol. The calls that answer with a single value fail the
 * observable when the device or the cloud refuses; the others answer with an SdkComResult.
 */
public interface IDeviceCoreApi {

    /** Binds the card's device to the account; emits its uid. */
    Observable<String> addDevice(DeviceCard deviceCard);

    /** Emits the card with the device's channel count and ability filled in. */
    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);

    /** 0 bound to no account, 1 bound to this account, 2 bound to another. */
    Observable<Integer> queryDevBindState(String deviceId, boolean isIpPort);

    /** 1 online, 0 offline. */
    Observable<Integer> queryDevOnlineState(String deviceId);

    Observable<SdkComResult<List<QvDevice>>> queryDeviceList();

    /** The online state (1 or 0) by cid of the devices in the list when the query is made. */
    Observable<SdkComResult<Map<String, Integer>>> queryDeviceListOnlineState(List<Device> devices);

    Observable<SdkComResult> deleteDevice(String uid, boolean isIpAdd);

    /** Sends every setting of d: name, user, password, auth code and ports. */
    Observable<SdkComResult> modifyDeviceAll(Device d);

    /** @param modifyHttpPort true the http port, false the https port */
    Observable<SdkComResult> modifyDeviceCgiPort(Device d, boolean modifyHttpPort, String port);

    /** On success the data is the QvDevice found at the new address. */
    Observable<SdkComResult> modifyDeviceIp(Device d, String ip);

    Observable<SdkComResult> modifyDeviceName(Device d, String name);

    Observable<SdkComResult> modifyDevicePort(Device d, String port);
}
