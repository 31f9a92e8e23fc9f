/*
 * Singleton facade that sends device operations to a device-core API and keeps the local device
 * cache in step with the results. Each add, query, modify or delete call goes to the API. Modify
 * and delete results are moved to the main thread, and on success the same change is applied
 * through DeviceManager before the SDK result is turned into an app result. Device-list queries
 * chain up to three stages (local cache, server list, online state), so subscribers get staged
 * results in that order. initDeviceList counts those emissions to decide when loading has
 * finished.
 */
package com.taltalia.eye.sdk.core.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.dispatcher.SdkDeviceCoreDispatcher;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SdkDeviceCoreHelper {

    private static final String TAG = "SDK_";

    /**
     * Set lazily by getDispatcher on its first call and reused after that.
     */
    private SdkDeviceCoreDispatcher mDispatcher;

    public static SdkDeviceCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder idiom: class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonInstance {
        private static final SdkDeviceCoreHelper INSTANCE = new SdkDeviceCoreHelper();
    }

    private SdkDeviceCoreHelper() {

    }

    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    private SdkDeviceCoreDispatcher getDispatcher() {
        if (mDispatcher == null) {
            mDispatcher = SdkDeviceCoreDispatcher.getInstance();
        }

        return mDispatcher;
    }

    private IDeviceCoreApi getApi() {
        // Passes protocol 0, but getApiByProtocol ignores its argument, so every call reaches the
        // same QvDeviceCoreApi instance.
        return getApiByProtocol(0);
    }

    @NonNull
    private IDeviceCoreApi getApiByProtocol(int protocol) {
        return QvDeviceCoreApi.getInstance();
    }

    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return getApi().addDevice(deviceCard);
    }

    public Observable<DeviceCard> queryDevAbilityAndChannelNum(@NonNull DeviceCard deviceCard) {
        return getApi().queryDevAbilityAndChannelNum(deviceCard);
    }

    @Deprecated
    public Observable<Integer> queryDevBindState(@NonNull String deviceId, boolean isIpPort) {
        return getApi().queryDevBindState(deviceId, isIpPort);
    }

    public Observable<Integer> queryDevOnlineState(@NonNull String deviceId) {
        return getApi().queryDevOnlineState(deviceId);
    }

    /**
     * Always runs the full three-stage query, local then server then online state.
     * bWaitGetOnlineState only decides how many emissions must arrive before the listener is told
     * loading succeeded.
     */
    public void initDeviceList(boolean bWaitGetOnlineState, SimpleLoadListener listener) {
        queryDeviceList(true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppComResult<List<Device>>>() {

                    int count = 0;
                    // For example, false gives limit 2, so the listener fires on the server
                    // stage's item and the later online-state item raises count to 3 without a
                    // second call. True waits for that third item.
                    final int limit = bWaitGetOnlineState ? 3 : 2;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AppComResult<List<Device>> listAppComResult) {
                        if (count < 0) {
                            return;
                        }
                        count++;
                        LogUtil.d("count = " + count);
                        // An equality test rather than >= means success is reported at most once,
                        // however many items arrive.
                        if (count == limit) {
                            listener.onResult(0);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A negative count makes any later onNext return at once, so an error from
                        // any stage yields a single -1 and no 0 after it.
                        count = -1;
                        listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 分步返回结果
     * 1. 从本地缓存获取(来自上一次的历史数据)
     * 2. 从Server获取(来自Server的最新数据)
     * 3. 获取设备的在线状态(withOnlineState 为 true 时)
     *
     * @param withOnlineState 是否需要获取设备的在线状态
     * @return 返回执行结果
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean withOnlineState) {
        return queryDeviceList(true, withOnlineState);
    }

    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean withLocal, boolean withOnlineState) {
        // The local stage reads the in-memory DeviceManager list on the io thread. It emits code
        // 200011 with the list when the list is non-empty, otherwise -200011 with no data. Then it
        // completes so concat can subscribe to the next stage.
        Observable<AppComResult<List<Device>>> queryLocalObservable = Observable.
                create((ObservableOnSubscribe<AppComResult<List<Device>>>) emitter -> {
                    QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
                    List<Device> devices = DeviceManager.getDeviceList();
                    LogUtil.i("show device local device: " + devices.size());
                    if (devices.size() > 0) {
                        AppComResult<List<Device>> result = new AppComResult<>(200011, devices);
                        emitter.onNext(result);
                    } else {
                        AppComResult<List<Device>> result = new AppComResult<>(-200011);
                        emitter.onNext(result);
                    }

                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io());

        // The server stage passes the response data and success flag to
        // DeviceManager.updateDeviceListFromSdk, and the observable that call returns becomes this
        // stage's output.
        Observable<AppComResult<List<Device>>> queryServerObservable = getApi().queryDeviceList()
                .subscribeOn(Schedulers.io())
                .flatMap(appComResult -> DeviceManager.updateDeviceListFromSdk(appComResult.getRespData(), appComResult.bRetSuccess()));

        // DeviceManager.getDeviceList() is evaluated here while the chain is being built, before
        // any stage runs. The API receives whatever list object DeviceManager holds at that
        // moment.
        Observable<AppComResult<List<Device>>> queryDeviceStateObservable = getApi()
                .queryDeviceListOnlineState(DeviceManager.getDeviceList())
                .subscribeOn(Schedulers.io())
                .map(resultSdk -> {
                    // Applies the fetched online states to the cache, then emits the whole cached
                    // list under the SDK's local return code. The message is derived from that
                    // code and the error response.
                    DeviceManager.updateDeviceListOnlineState(resultSdk.getRespData());
                    AppComResult<List<Device>> result = new AppComResult<>(resultSdk.getLocalRet(), DeviceManager.getDeviceList());
                    result.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(resultSdk.getLocalRet(), resultSdk.getErrorResp()));
                    return result;
                });

        // concat subscribes to each stage only after the one before it completes. For example,
        // withLocal true with withOnlineState false emits the cached list first, then the
        // server-updated one.
        if (withLocal) {
            return withOnlineState ?
                    Observable.concat(queryLocalObservable, queryServerObservable, queryDeviceStateObservable) :
                    Observable.concat(queryLocalObservable, queryServerObservable);
        } else {
            return withOnlineState ?
                    Observable.concat(queryServerObservable, queryDeviceStateObservable) :
                    queryServerObservable;
        }
    }

    /**
     * Deletes on the API side. Whether or not that succeeds, the device is taken out of the local
     * cache.
     */
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard deviceCard) {
        return getApi()
                .deleteDevice(deviceCard.getuId(), deviceCard.isIpAdd())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resultSdk -> {
                    if (resultSdk.bRetSuccess()) {
                        DeviceManager.deleteDevice(deviceCard.getuId());
                    } else {
                        // When the API call fails, the cached database copy is still deleted. If
                        // that deletion reports 0 and the device is found in memory, it is removed
                        // locally and the SDK result's local code is set to 200100.
                        AppDatabase.deleteCacheDevice(deviceCard.getuId(), resultCode -> {
                            if (resultCode == 0) {
                                // The lookup uses the map keyed by uId, and the device is removed
                                // from both the list and the map so the two structures keep the
                                // same contents.
                                Device d = DeviceManager.getDeviceMap().get(deviceCard.getuId());
                                if (d != null) {
                                    DeviceManager.getDeviceList().remove(d);
                                    DeviceManager.getDeviceMap().remove(deviceCard.getuId());
                                    resultSdk.setLocalRet(200100);
                                }
                            }
                        });
                    }

                    return resultSdk.convertToAppComResult();
                });
    }

    /**
     * Changes the local cache only when the API reports success. The converted result is returned
     * in every case, so callers see the failure code.
     */
    public Observable<AppComResult> modifyDeviceAll(Device d) {
        return getApi().modifyDeviceAll(d)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceAll(d);
                    }

                    return result.convertToAppComResult();
                });
    }

    /**
     * On success only the CGI port (HTTP or the other kind, chosen by modifyHttpPort) is updated
     * in the cache, keyed by the device's cid.
     */
    public Observable<AppComResult> modifyDeviceCgiPort(Device d, boolean modifyHttpPort, String port) {
        return getApi().modifyDeviceCgiPort(d, modifyHttpPort, port)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceCgiPort(d.getCid(), modifyHttpPort, port);
                    }

                    return result.convertToAppComResult();
                });
    }

    public Observable<AppComResult> modifyDeviceIp(Device d, String ip) {
        return getApi().modifyDeviceIp(d, ip)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        // The key is saved before the cache update so the sort entry can be moved
                        // from the old key to the key the device has afterwards.
                        String oldKey = d.getKey();
                        QvDevice qvDevice = (QvDevice) result.getRespData();
                        // A successful result without a QvDevice payload returns early and leaves
                        // the cache unchanged.
                        if (qvDevice == null) {
                            return result.convertToAppComResult();
                        }
                        // The IP entry is updated with the returned device's umid rather than the
                        // ip argument, then the device's fields are refreshed from that returned
                        // object.
                        DeviceManager.modifyDeviceIP(d.getCid(), qvDevice.getUmid());
                        DeviceHelper.getInstance().modifySortDevId(oldKey, d.getKey(), null);
                        DeviceManager.updateDeviceFromDeviceInfoChange(d, qvDevice);
                    }

                    return result.convertToAppComResult();
                });
    }

    /**
     * On success the new name is written to the cached device found by cid.
     */
    public Observable<AppComResult> modifyDeviceName(Device d, String name) {
        return getApi().modifyDeviceName(d, name)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceName(d.getCid(), name);
                    }

                    return result.convertToAppComResult();
                });
    }

    /**
     * On success the new port is written to the cached device found by cid. Failures leave the
     * cache as it was.
     */
    public Observable<AppComResult> modifyDevicePort(Device d, String port) {
        return getApi().modifyDevicePort(d, port)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDevicePort(d.getCid(), port);
                    }

                    return result.convertToAppComResult();
                });
    }
}
