package com.taltalia.eye.publico.helper;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.R;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * What several screens do with a device.
 */
public class DeviceHelper {

    private static final DeviceHelper INSTANCE = new DeviceHelper();

    /** Runs once the device is known to be still bound to the account. */
    public interface OnBoundListener {
        void onBound();
    }

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the cloud whether the device still reaches this account (it may have been deleted
     * elsewhere): if so the listener runs, otherwise the user is told.
     */
    @SuppressWarnings("deprecation")
    public void checkBindState(BasePresenter presenter, Device device, OnBoundListener listener) {
        SdkDeviceCoreHelper.getInstance().queryDevBindState(device.getCid(), device.isIpAdd())
                .subscribe(new CustomObserver<Integer>(presenter) {
                    @Override
                    public void onCustomNext(Integer state) {
                        super.onCustomNext(state);
                        if (state == 1) {
                            listener.onBound();
                        } else {
                            ToastUtils.showS(R.string.dm_device_unbound);
                        }
                    }
                });
    }

    /** The icon of the device's category (recorder or camera), in colour when online or selected. */
    public int getCategoryImageRes(Device device, boolean online, boolean selected) {
        boolean colour = online || selected;
        if (device.getDeviceCategory() == 2) {
            return colour ? R.drawable.dm_ic_nvr_online : R.drawable.dm_ic_nvr_offline;
        }
        return colour ? R.drawable.dm_ic_camera_online : R.drawable.dm_ic_camera_offline;
    }

    /** A device whose id changed keeps its place in the saved order; the listener, if any, hears 0. */
    public void modifySortDevId(String oldId, String newId, SimpleLoadListener listener) {
        AppDatabase.modifyCacheDeviceId(oldId, newId);
        if (listener != null) {
            listener.onResult(0);
        }
    }
}
