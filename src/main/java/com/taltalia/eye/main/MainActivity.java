/*
 * Hosts the device list. After login, processLogic asks the presenter for the list, and the
 * presenter answers through the View methods, which pass the devices to the adapter. A tap on a
 * row's more button either opens the accept page of a share offered to the account or asks the
 * presenter for the operations menu, whose choice goes back to the presenter. Pull-down refresh, a
 * return from the login or details page, and a share change flagged in AppVariate all query the
 * list again.
 */
package com.taltalia.eye.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.core.export.service.MainServiceImpl;
import com.taltalia.eye.R;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceManageBinding;
import com.taltalia.eye.device.manage.ui.adapter.DeviceListAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.device.manage.ui.model.DeviceManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.common.DeviceManagerHelper;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.eye.share.ktx.viewmodel.ShareViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the account's device list. A user who is not logged in goes to the login screen
 * first.
 */
public class MainActivity extends TitlebarBaseActivity<DmActivityDeviceManageBinding, DeviceManageContract.Presenter>
        implements DeviceManageContract.View {

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    private static final int REQUEST_LOGIN = 10;
    private static final int REQUEST_DEVICE_DETAIL = 11;

    /** A share offered to the account opens its accept page; any other device opens the menu. */
    private final DeviceListAdapter adapter = new DeviceListAdapter(device -> {
        if (device.getShareStatus() == 0) {
            showShareOffer(device.getCid());
        } else {
            getP().moreDeviceOperationSwitch(device);
        }
    });

    private ShareViewModel shareViewModel;
    /**
     * The cid whose share offer is awaited from the ShareViewModel query, or null when none is
     * awaited.
     */
    private String offerCid;

    @Override
    protected DmActivityDeviceManageBinding getViewBinding() {
        return DmActivityDeviceManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public DeviceManageContract.Presenter createPresenter() {
        return new DeviceManagePresenter(new DeviceManageModel(), this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.dm_device_list));
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setAdapter(adapter);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Each result of the share query is searched for the awaited cid. Every match stores its
        // info in AppVariate and opens the accept page, and the cid is cleared afterwards even
        // when nothing matched.
        shareViewModel.getShareToMe().observe(this, infos -> {
            for (ShareInfo info : infos) {
                if (info.getDevice().getCid().equals(offerCid)) {
                    AppVariate.shareInfo = info;
                    startActivity(new Intent(this, FriendAcceptShareActivity.class));
                }
            }
            offerCid = null;
        });
    }

    private void showShareOffer(String cid) {
        offerCid = cid;
        // The result arrives in the observer set up in initView, not here.
        shareViewModel.queryShareToMe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so each share change triggers one refresh.
        if (AppVariate.isShareInfoChange) {
            AppVariate.isShareInfoChange = false;
            getP().queryDeviceList(false);
        }
    }

    @Override
    public void setListener() {
        // A pull-down passes true; every other reload in this class passes false.
        binding.getRoot().setOnRefreshListener(() -> getP().queryDeviceList(true));
    }

    @Override
    public void processLogic() {
        if (AppVariate.isLoginSuccess()) {
            getP().queryDeviceList(false);
        } else {
            // The login result comes back through onActivityResult under REQUEST_LOGIN.
            ARouter.getInstance().build("/account/login").navigation(this, REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                getP().queryDeviceList(false);
            } else {
                // Leaving login without success also closes the list.
                finish();
            }
        } else if (requestCode == REQUEST_DEVICE_DETAIL) {
            // Result code 100 carries a cid in the dev_uId extra and opens its preview; 101
            // reloads the list.
            if (resultCode == 100) {
                jumpToPreview(data.getStringExtra("dev_uId"));
            } else if (resultCode == 101) {
                getP().queryDeviceList(false);
            }
        }
    }

    /** The preview of the device's channels shows over the list (MainService shows the play pages here). */
    @Override
    public void jumpToPreview(String cid) {
        // Attaches first, before the routed MainService is asked to switch to the preview of the
        // device's sub channels, converted to channel cards.
        MainServiceImpl.attach(this);
        ARouter.getInstance().navigation(MainService.class).switchPreviewFragment(
                new ArrayList<>(DeviceManagerHelper.convertToChanelCardList(DeviceManager.getSubChannelList(cid, false))));
    }

    @Override
    public void jumpToDeviceShareView(String cid) {
        startActivity(DeviceShareManageActivity.class, intent -> intent.putExtra(BaseDeviceActivity.INTENT_DEVICE_UID, cid));
    }

    @Override
    public void jumpToDeviceConfigurationView(String cid, boolean isDeviceModel3, String deviceType, int deviceCategory, int channelNum) {
        // Passes only the cid, model name, category and channel count; the channel count goes
        // under the device_channel_list key.
        startActivity(new Intent(this, DeviceConfigVActivity.class)
                .putExtra("intent_device_uid", cid)
                .putExtra("deviceModel", deviceType)
                .putExtra("device_type", deviceCategory)
                .putExtra("device_channel_list", channelNum));
    }

    @Override
    public void jumpToDeviceDetailView(String cid) {
        startActivityForResult(DeviceInfoActivity.class, REQUEST_DEVICE_DETAIL, intent -> intent.putExtra("dev_uId", cid));
    }

    @Override
    public void showDeleteDeviceDialog(String cid) {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(R.string.resure_delete);
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            dialog.dismiss();
            // The device is looked up by cid only once the user confirms.
            getP().deleteDevice(DeviceManager.getDevice(cid));
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showUpdateDeviceListView(List<Device> devices) {
        adapter.setDevices(devices);
    }

    @Override
    public void showDeviceOperationPopWindow(Device device, String[] items) {
        new AlertDialog.Builder(this)
                .setTitle(device.getDeviceName())
                .setItems(items, (dialog, which) -> getP().dealDeviceOperationLogic(device, which))
                .show();
    }

    @Override
    public void showQueryDeviceListSucceedView(List<Device> devices) {
        // Stops the pull-down indicator before showing the list, whereas showUpdateDeviceListView
        // only swaps the rows.
        binding.getRoot().setRefreshing(false);
        adapter.setDevices(devices);
    }
}
