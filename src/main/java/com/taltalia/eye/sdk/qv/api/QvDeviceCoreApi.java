/*
 * Implements IDeviceCoreApi over the QvWebCloud client, wrapping each blocking cloud call in an
 * Observable through request. Calls that answer with one value go through requestValue, which
 * turns negative codes into errors, while the others wrap the cloud's code in an SdkComResult.
 * Cloud device records become QvDevice through Gson. Name and port changes build a changed copy of
 * the Device and send every setting through modifyDeviceAll.
 */
package com.taltalia.eye.sdk.qv.api;

import com.google.gson.Gson;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.QvWebCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * The device calls of the Qv protocol, made to the Qv cloud. Each request is sent when the
 * observable is subscribed; its answer comes on the main thread.
 */
public class QvDeviceCoreApi implements IDeviceCoreApi {

    private static final QvDeviceCoreApi INSTANCE = new QvDeviceCoreApi();
    private static final Gson GSON = new Gson();

    public static QvDeviceCoreApi getInstance() {
        return INSTANCE;
    }

    private static QvWebCloud cloud() {
        // Looked up on every call rather than held in a field.
        return QvWebCloud.get();
    }

    /**
     * The cloud call runs on the subscribing thread at subscription time, and again on each new
     * subscription; its answer is posted through the cloud and then completes the stream. An
     * exception thrown by the call reaches the subscriber as onError, as RxJava's create does with
     * a throwing subscribe.
     */
    private static <T> Observable<T> request(Callable<T> call) {
        return Observable.create(emitter -> {
            T answer = call.call();
            cloud().post(() -> {
                emitter.onNext(answer);
                emitter.onComplete();
            });
        });
    }

    /** A value of 0 or more, or an error code that fails the observable with its message. */
    private static Observable<Integer> requestValue(Callable<Integer> call) {
        // For example, a call answering 1 emits 1, while one answering a negative code fails with
        // the SDK's message for that code.
        return request(call).flatMap(value -> value >= 0 ? Observable.just(value)
                : Observable.error(new Exception(QvSdkErrorUtil.getSdkResult(value))));
    }

    private static QvDevice toQvDevice(QvWebCloud.DeviceRec rec) {
        // Round-trips through a JSON tree, so fields are carried over by their JSON names.
        return GSON.fromJson(GSON.toJsonTree(rec), QvDevice.class);
    }

    private static int port(String port) {
        try {
            return Integer.parseInt(port);
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as "80a", becomes -1, and that value is then
            // sent as the port.
            return -1;
        }
    }

    @Override
    public Observable<String> addDevice(DeviceCard card) {
        // The success code is discarded; the stream emits the uid the card already held.
        return requestValue(() -> cloud().addDevice(card.getuId(), card.getDevName(), card.getUser(), card.getPassword()))
                .map(code -> card.getuId());
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard card) {
        return request(() -> cloud().deviceInfo(card.getuId(), card.getUser(), card.getPassword()))
                .flatMap(result -> {
                    if (!result.retSuccess()) {
                        return Observable.error(new Exception(QvSdkErrorUtil.getSdkResult(result.getCode())));
                    }
                    // Fills in and emits the same card object that was passed in.
                    QvDevice q = toQvDevice(result.getResult());
                    card.setChannelNum(q.getChannelNum());
                    card.setDeviceAbility(q.getAbility());
                    return Observable.just(card);
                });
    }

    @Override
    public Observable<Integer> queryDevBindState(String deviceId, boolean isIpPort) {
        return requestValue(() -> cloud().bindState(deviceId));
    }

    @Override
    public Observable<Integer> queryDevOnlineState(String deviceId) {
        return requestValue(() -> cloud().onlineState(deviceId));
    }

    /** A visitor has no session: the answer has no list, and the devices kept here stay. */
    @Override
    public Observable<SdkComResult<List<QvDevice>>> queryDeviceList() {
        return request(() -> {
            if (UserHelper.getInstance().isVisitor()) {
                // Code 0 with null data, so callers see success without a list.
                return new SdkComResult<>(0, null);
            }
            QvResult<List<QvWebCloud.DeviceRec>> result = cloud().devices();
            if (!result.retSuccess()) {
                // The cloud's failure code, with no list.
                return new SdkComResult<>(result.getCode(), null);
            }
            List<QvDevice> devices = new ArrayList<>();
            for (QvWebCloud.DeviceRec rec : result.getResult()) {
                devices.add(toQvDevice(rec));
            }
            return new SdkComResult<>(0, devices);
        });
    }

    @Override
    public Observable<SdkComResult<Map<String, Integer>>> queryDeviceListOnlineState(List<Device> devices) {
        return request(() -> {
            Map<String, Integer> states = new HashMap<>();
            for (Device d : devices) {
                int state = cloud().onlineState(d.getCid());
                // Devices whose query answers with a negative code are left out of the map instead
                // of failing the whole result; the devices are queried one after another.
                if (state >= 0) {
                    states.put(d.getCid(), state);
                }
            }
            // Always code 0, even when every device query failed.
            return new SdkComResult<>(0, states);
        });
    }

    @Override
    public Observable<SdkComResult> deleteDevice(String uid, boolean isIpAdd) {
        // The cloud's code is passed through unchanged as both localRet and errorResp.
        return request(() -> new SdkComResult<>(cloud().deleteDevice(uid), null));
    }

    @Override
    public Observable<SdkComResult> modifyDeviceAll(Device d) {
        return request(() -> new SdkComResult<>(cloud().modifyDevice(d.getCid(), d.getDeviceName(), d.getDevUserName(),
                d.getDevPassword(), d.getAuthCode(), d.getStreamPort(), d.getHttpPort(), d.getHttpsPort()), null));
    }

    @Override
    public Observable<SdkComResult> modifyDeviceCgiPort(Device d, boolean modifyHttpPort, String port) {
        // The port is set on the result of d.copy(), not on d, and all other settings go out as
        // they were.
        Device changed = d.copy();
        if (modifyHttpPort) {
            changed.setHttpPort(port(port));
        } else {
            changed.setHttpsPort(port(port));
        }
        return modifyDeviceAll(changed);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceIp(Device d, String ip) {
        return request(() -> {
            QvResult<QvWebCloud.DeviceRec> result = cloud().modifyDeviceIp(d.getCid(), ip);
            // Data is the converted record only when the call succeeded, otherwise null.
            return new SdkComResult<>(result.getCode(), result.retSuccess() ? toQvDevice(result.getResult()) : null);
        });
    }

    @Override
    public Observable<SdkComResult> modifyDeviceName(Device d, String name) {
        Device changed = d.copy();
        changed.setDeviceName(name);
        return modifyDeviceAll(changed);
    }

    @Override
    public Observable<SdkComResult> modifyDevicePort(Device d, String port) {
        Device changed = d.copy();
        changed.setStreamPort(port(port));
        return modifyDeviceAll(changed);
    }
}
