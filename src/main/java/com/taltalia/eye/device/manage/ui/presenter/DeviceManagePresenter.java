/*
 * Presenter for the device management screen. It turns a chosen operation index into a navigation
 * call, and deletes a device, redrawing from DeviceManager's list after a successful delete. It
 * asks the model for a device's operation items before the popup is shown, and passes device list
 * query results on. Model calls finish asynchronously through CustomObserver, so those callbacks
 * and the bind-state callbacks check isViewAttached() first, because the screen may have gone by
 * the time they run.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

public class DeviceManagePresenter extends BaseDeviceListPresenter<DeviceManageContract.Model, DeviceManageContract.View> implements DeviceManageContract.Presenter {

    public DeviceManagePresenter(DeviceManageContract.Model model, DeviceManageContract.View view) {
        super(model, view);
    }

    /**
     * index is the position picked in the operation list: 0 opens preview, 1 opens sharing, 2
     * opens configuration, 3 opens details and 4 asks for delete confirmation. Any other value
     * does nothing. Cases 2 and 3 first run DeviceHelper's bind-state check and navigate only from
     * inside its callback.
     */
    @Override
    public void dealDeviceOperationLogic(Device device, int index) {
        String cid = device.getCid();
        switch (index) {
            case 0:
                getV().jumpToPreview(cid);
                break;
            case 1:
                getV().jumpToDeviceShareView(cid);
                break;
            case 2:
                DeviceHelper.getInstance().checkBindState(this,device,() -> {
                    LogUtil.i("checkBindState");
                    if (isViewAttached()){
                        // The second argument is true only when getDeviceModel() returns 3, and
                        // the last is the number of entries in the channel list.
                        getV().jumpToDeviceConfigurationView(cid, device.getDeviceModel() == 3, device.getDeviceType(), device.getDeviceCategory(), device.getChannelList().size());
                    }
                });
                break;
            case 3:
                DeviceHelper.getInstance().checkBindState(this, device, () -> {
                    LogUtil.i("checkBindState");
                    if (isViewAttached()) {
                        getV().jumpToDeviceDetailView(cid);
                    }
                });
                break;
            case 4:
                getV().showDeleteDeviceDialog(cid);
                break;
        }
    }

    @Override
    public void deleteDevice(Device device) {
        // A null device is ignored, so no delete request is sent.
        if (device == null) return;
        getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult result) {
                if (isViewAttached()) {
                    getV().showMessage(result.getRetMsg());
                    if (result.bRetSuccess()) {
                        // The redrawn list comes from DeviceManager, not from the result, and only
                        // a successful delete triggers it; a failed one still shows the returned
                        // message.
                        getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
                    }
                }
            }
        });
    }

    @Override
    public void moreDeviceOperationSwitch(Device device) {
        getV().showDeviceOperationPopWindow(device, getM().getDeviceOperationItemList(device));
    }

    @Override
    public void queryDeviceList(boolean isByPullDown) {
        getM().queryDeviceList(isByPullDown).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> result) {
                super.onCustomNext(result);
                if (!isViewAttached()) {
                    return;
                }
                // getLocalRet() picks the handling. -200011 means a query is already running and
                // is skipped completely. For any other code, data is shown whenever present, so a
                // -100001 result that still carries data both updates the list and shows the
                // network error message.
                int retCode = result.getLocalRet();
                switch (retCode) {
                    case -200011:
                        //正在查询设备列表中，无需处理
                        break;
                    default:
                        if (result.getRespData() != null) {
                            getV().showQueryDeviceListSucceedView(result.getRespData());
                        }
                        if (retCode == -100001) {
                            getV().showMessage(R.string.net_error);
                        }
                        break;
                }
            }
        });
    }
}
