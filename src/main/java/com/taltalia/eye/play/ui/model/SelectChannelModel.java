package com.taltalia.eye.play.ui.model;

import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SelectChannelModel {

    /** The cached list first, then the cloud's (with the online states when asked). */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean withOnlineState) {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(true, withOnlineState)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
