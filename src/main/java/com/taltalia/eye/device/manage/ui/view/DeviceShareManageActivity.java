/*
 * Activity listing the users a device is shared with, and launching the screens that add, modify
 * or cancel those shares. Which add or modify screen opens depends on
 * AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS, AppConfig.IS_SUPPORT_SUB_SHARE, isHsCloudDevice() and
 * whether the device has a single channel. The list is requested through the presenter's
 * getShareList and arrives in showShareList, which refills the list the adapter holds. Screens
 * started for a result trigger a reload when they return RESULT_OK. Alias and remark edits go
 * through dialogs that reject blank input before calling the presenter.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareManageBinding;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.adapter.SharedUserListAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.model.DeviceShareManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareManagePresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareManageActivity extends BaseDeviceActivity<DmActivityDeviceShareManageBinding, DeviceShareManageContract.Presenter> implements DeviceShareManageContract.View {

    private SharedUserListAdapter adapter;
    /**
     * The adapter holds this same instance; showShareList clears and refills it, so it must not be
     * reassigned once setListener has built the adapter.
     */
    private List<User> mUserList = new ArrayList<>();
    private DeviceCard mDeviceCard;

    /**
     * onActivityResult reloads on RESULT_OK whichever of these two request codes came back.
     */
    private static final int REQUEST_CODE_ADD_SHARE = 0;
    private static final int REQUEST_CODE_MODIFY_SHARE = 1;

    /**
     * The checks run in order. The old add process or an isHsCloudDevice device goes to the search
     * screen with whole-device sharing. Otherwise, without sub-share support, the config screen
     * opens in editMode 0 for the whole device. With sub-share support, a single-channel device
     * goes straight to the config screen in subdev mode, and a multi-channel device goes to
     * channel selection first.
     */
    private void dealStartAddShare() {
        if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || getDevice().isHsCloudDevice()) {
            startActivityForResult(FriendsDeviceShareSearchActivity.class,REQUEST_CODE_ADD_SHARE, intent -> intent.putExtra("shareMode", "whole"));
        } else if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
            startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                intent.putExtra("editMode", 0);
                intent.putExtra("shareMode", "whole");
            });
        } else if (device.isSingleChannelDevice()) {
            startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                intent.putExtra("editMode", 0);
                intent.putExtra("shareMode", "subdev");
            });
        } else {
            startActivityForResult(SelectShareChannelActivity.class,REQUEST_CODE_ADD_SHARE, intent -> intent.putExtra("shareMode", "subdev"));
        }
    }

    /**
     * The card is built only when an intent exists. Without one mDeviceCard stays null, the
     * activity finishes and initView stops.
     */
    private boolean initDeviceData() {
        if (getIntent() != null) {
            mDeviceCard = new DeviceCard(device);
        }
        if (mDeviceCard == null) {
            finish();
            return false;
        }
        return true;
    }

    /**
     * 显示备注名修改窗口
     */
    private void showNameModify(User user) {
        // A null user is only logged, so no dialog appears.
        if (user == null) {
            LogUtil.e("user is null");
            return;
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(user.getMemoName());
        // Limits input to 60 bytes and passes a pattern matching < and >, the same settings as
        // showRemarkModifyDialog.
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            // Blank or whitespace-only text keeps the dialog open with a message; the check trims,
            // but the untrimmed text is what setAlias receives.
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.general_input_empty);
                return;
            }
            dialog.dismiss();
            getP().setAlias(user,dialog.getEditText());
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }

    /**
     * Same dialog as showNameModify, but it saves through modifyRemark with the inherited uid. It
     * is used for isHsCloudDevice devices, from both the row edit action and the operate dialog.
     */
    private void showRemarkModifyDialog(User user) {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(user.getMemoName());
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.general_input_empty);
                return;
            }
            dialog.dismiss();
            // The text is passed untrimmed, as in showNameModify.
            getP().modifyRemark(uid, user, dialog.getEditText());
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no device data the activity is already finishing, so the title and button setup are
        // skipped.
        if (!initDeviceData()) {
            return;
        }
        setTitlebar(String.format(getString(R.string.share_device_x), mDeviceCard.getDevName()));
        // The default share config button appears only when sub-sharing is supported and the
        // device is not an isHsCloudDevice device, the same condition under which
        // dealStartAddShare uses the sub-share branches.
        if (!device.isHsCloudDevice() && AppConfig.IS_SUPPORT_SUB_SHARE) {
            setRightBtn(R.drawable.dm_selector_share_config, view -> {
                // When ClickFilter.filter returns true for this view id the tap is dropped.
                if (ClickFilter.filter(view.getId())){
                    return;
                }
                jumpToSetDefaultShareConfig();
            });
        }
    }

    @Override
    public void jumpToSetDefaultShareConfig() {
        // ISDSC true is the only extra. The screen is not started for a result, so coming back
        // from it does not reload the list.
        startActivity(DeviceShareConfigActivity.class, intent -> intent.putExtra("ISDSC", true));
    }

    /**
     * 回调中执行刷新操作，用于添加或修改分享后刷新界面。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK reloads; a screen closed without it leaves the list
        // unchanged.
        if(resultCode == RESULT_OK ){
            getP().getShareList(mDeviceCard.getuId());
        }
    }

    @Override
    public void processLogic() {
        // First load; pull-to-refresh and onActivityResult call the same getShareList.
        getP().getShareList(uid);
    }

    @Override
    public void setListener() {
        //添加分享
        binding.shareBtAdd.setOnClickListener(view -> dealStartAddShare());
        // The adapter is null until this line runs, and it is built around mUserList so later
        // refills show up without a new adapter.
        adapter = new SharedUserListAdapter(this, mUserList);
        binding.shareRvSharedUserList.setLayoutManager(new LinearLayoutManager(this));
        binding.shareRvSharedUserList.setAdapter(adapter);
        binding.shareSrlMain.setOnRefreshListener(() -> getP().getShareList(uid));
        adapter.setListener(new SharedUserListAdapter.OnClickListener() {
            @Override
            public void onClick(User user) {
                if (ClickFilter.filter()) return;
                // For isHsCloudDevice devices a tap offers remark edit or share cancel instead of
                // a config screen.
                if (device.isHsCloudDevice()) {
                    showOperateSharedDeviceDialog(user);
                } else if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                    startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                        intent.putExtra("editMode", 2);
                        intent.putExtra("shareMode", "whole");
                        intent.putExtra("user", user);
                    });
                } else {
                    // With sub-sharing on, the user's share mode picks the editor. "whole" opens
                    // the config screen directly. "subdev" and "channel" open the config screen
                    // for a single-channel device or ModifyShareChannelActivity otherwise. Any
                    // other mode does nothing.
                    switch (user.getShareMode()) {
                        case "whole"://已经是整机分享的则直接修改分享配置
                            startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                intent.putExtra("editMode", 2);
                                intent.putExtra("shareMode", "whole");
                                intent.putExtra("user", user);
                            });
                            break;
                        case "subdev":
                        case "channel":
                            //单通道设备直接修改默认子设备的值即可
                            if (device.isSingleChannelDevice()) {
                                // The channel group for this device and user is stored in the
                                // global AppVariate before the config screen starts.
                                AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user));
                                startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                    intent.putExtra("editMode", 2);
                                    intent.putExtra("shareMode", user.getShareMode());
                                    intent.putExtra("user", user);
                                    intent.putExtra("selectType", 2);
                                    intent.putExtra("position", 0);//修改默认子设备的
                                });
                            } else {//启动修改多个子设备的界面
                                startActivityForResult(ModifyShareChannelActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                    intent.putExtra("shareMode", user.getShareMode());
                                    intent.putExtra("user", user);
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onItemDelete(User user) {

            }

            // Edits the remark for isHsCloudDevice devices and the alias for all others.
            @Override
            public void onItemEdit(User user) {
                if (ClickFilter.filter()) return;
                if (device.isHsCloudDevice()) {
                    showRemarkModifyDialog(user);
                }
                else {
                    showNameModify(user);
                }
            }
        });
    }

    @Override
    public void showModifyAliasSuccess() {
        showMessage(R.string.general_modify_success);
        // Sets RESULT_OK so whatever started this activity can refresh, but the activity stays
        // open.
        setResult(RESULT_OK);//结果要通知刷新
    }

    public void showOperateSharedDeviceDialog(User user) {
        // Item order fixes the positions handled below: 0 edits the remark, 1 cancels the share.
        // The dialog is dismissed after any choice.
        String[] itemsArray = new String[]{getString(R.string.share_modify_remark_name), getString(R.string.share_cancel_share)};
        ItemsDialog dialog = new ItemsDialog(mContext, itemsArray);
        dialog.setListener(position -> {
            switch (position) {
                case 0:
                    showRemarkModifyDialog(user);
                    break;
                case 1:
                    getP().removeDeviceShare(uid, user);
                    break;
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showRefresh(Boolean refresh) {
        binding.shareSrlMain.setRefreshing(refresh);
    }

    @Override
    public void showRemarkModifySuccess() {
        showMessage(R.string.general_modify_success);
    }

    @Override
    public void showShareInfo(User user) {
        // Redraws every row; the user argument is not used.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShareList(List<User> userList) {
        // clear and addAll keep the list instance the adapter was built with, so a single notify
        // redraws the new contents.
        mUserList.clear();
        mUserList.addAll(userList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public DeviceShareManagePresenter createPresenter() {
        return new DeviceShareManagePresenter(new DeviceShareManageModel(), this);
    }

    @Override
    protected DmActivityDeviceShareManageBinding getViewBinding() {
        return DmActivityDeviceShareManageBinding.inflate(getInflater());
    }
}
