/*
 * Backs the device list. Deletion and the list query go to the SdkDeviceCoreHelper singleton, and
 * the operations menu comes from a string array resource.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceManageModel implements DeviceManageContract.Model {

    @Override
    public Observable<AppComResult> deleteDevice(Device device) {
        return SdkDeviceCoreHelper.getInstance().deleteDevice(new DeviceCard(device));
    }

    @Override
    public String[] getDeviceOperationItemList(Device device) {
        // The same array is returned for every device, read through the application's resources.
        return App.instances.getResources().getStringArray(R.array.dm_device_operations);
    }

    /** A pull-down asks the cloud at once; otherwise the cached list shows first. */
    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isByPullDown) {
        // The first argument is the inverse of isByPullDown, so a pull-down passes false.
        // observeOn moves the results to the main thread so subscribers can update views.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(!isByPullDown, true)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
