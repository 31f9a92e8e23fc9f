/*
 * Drives the device details page. Each public method builds a request from DeviceInfoModel and
 * passes it, together with a success action, to request. request subscribes, shows the result's
 * message while the view is attached, and runs the action only when the result reports success.
 * Settings with no operation of their own are changed on the object returned by the device's
 * copy(), which is then sent whole through modifyDeviceAll.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.device.manage.ui.model.DeviceInfoModel;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import io.reactivex.Observable;

/**
 * Sends each change of the details page; the result's message shows, and on success the page shows
 * the new value.
 */
public class DeviceInfoPresenter extends BasePresenter<DeviceInfoModel, DeviceInfoContract.View> {

    public DeviceInfoPresenter(DeviceInfoModel model, DeviceInfoContract.View view) {
        super(model, view);
    }

    /**
     * Once the view detaches, both the message and onSuccess are skipped, though
     * super.onCustomNext still runs first.
     */
    private void request(Observable<AppComResult> call, Runnable onSuccess) {
        call.subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult result) {
                super.onCustomNext(result);
                if (isViewAttached()) {
                    getV().showMessage(result.getRetMsg());
                    if (result.bRetSuccess()) {
                        onSuccess.run();
                    }
                }
            }
        });
    }

    public void deleteDevice(Device device) {
        request(getM().deleteDevice(device), () -> getV().showDeleteDeviceSuccessView());
    }

    /**
     * The name comes before the device here, the reverse of the model's argument order.
     */
    public void modifyDeviceName(String name, Device device) {
        request(getM().modifyDeviceName(device, name), () -> getV().showModifyDeviceNameSucceed());
    }

    public void modifyDeviceIP(Device device, String ip) {
        // The cid and name are read from the device when the request succeeds, not when it is
        // sent.
        request(getM().modifyDeviceIp(device, ip), () -> getV().showModifyDeviceIpSucceed(device.getCid(), device.getDeviceName()));
    }

    public void modifyDevicePort(Device device, String port) {
        request(getM().modifyDevicePort(device, port), () -> getV().showModifyDevicePortSucceed());
    }

    public void modifyDeviceCgiPort(Device device, boolean isHttps, String port) {
        request(getM().modifyDeviceCgiPort(device, isHttps, port), () -> getV().showModifyDeviceCgiPortSucceed());
    }

    public void modifyDevUsername(String cid, String username) {
        // Looked up by cid in DeviceManager, unlike modifyDevAuthCode, which edits the device it
        // is given.
        Device changed = DeviceManager.getDevice(cid).copy();
        changed.setDevUserName(username);
        request(getM().modifyDeviceAll(changed), () -> getV().showModifyDevUsernameSucceed(username));
    }

    public void modifyDevPassword(String cid, String password) {
        Device changed = DeviceManager.getDevice(cid).copy();
        changed.setDevPassword(password);
        request(getM().modifyDeviceAll(changed), () -> getV().showModifyHsDevPasswordSucceed(password));
    }

    public void modifyDevAuthCode(Device device, String authCode) {
        Device changed = device.copy();
        changed.setAuthCode(authCode);
        request(getM().modifyDeviceAll(changed), () -> getV().showModifyAuthCodeSucceed(authCode));
    }
}
