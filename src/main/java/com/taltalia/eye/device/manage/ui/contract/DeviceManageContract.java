package com.taltalia.eye.device.manage.ui.contract;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

import io.reactivex.Observable;

/**
 * The device list: the account's devices and, per device, the operations menu.
 */
public interface DeviceManageContract {

    interface Model {
        Observable<AppComResult> deleteDevice(Device device);

        /** The entries of the operations menu: 0 preview, 1 share, 2 configuration, 3 detail, 4 delete. */
        String[] getDeviceOperationItemList(Device device);

        /** The staged list (see SdkDeviceCoreHelper.queryDeviceList), on the main thread. */
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean isByPullDown);
    }

    interface View extends IView {
        void jumpToPreview(String cid);

        void jumpToDeviceShareView(String cid);

        /**
         * @param deviceType     the model name, e.g. "UVR-N4"
         * @param deviceCategory the category, 2 for a recorder
         */
        void jumpToDeviceConfigurationView(String cid, boolean isDeviceModel3, String deviceType, int deviceCategory, int channelNum);

        void jumpToDeviceDetailView(String cid);

        void showDeleteDeviceDialog(String cid);

        void showUpdateDeviceListView(List<Device> devices);

        void showDeviceOperationPopWindow(Device device, String[] items);

        void showQueryDeviceListSucceedView(List<Device> devices);
    }

    interface Presenter extends IPresenter {
        void dealDeviceOperationLogic(Device device, int index);

        void deleteDevice(Device device);

        void moreDeviceOperationSwitch(Device device);

        void queryDeviceList(boolean isByPullDown);
    }
}
