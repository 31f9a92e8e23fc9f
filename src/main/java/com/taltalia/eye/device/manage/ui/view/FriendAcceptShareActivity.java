/*
 * Activity showing a device share offered by another user and letting the recipient accept or
 * refuse it. It takes the ShareInfo left in AppVariate.shareInfo before launch, clears that global
 * so it is used only once, and finishes if nothing was cached. Accepting or refusing sends the
 * decision through QvShareSDK. On result code 0 it records the new status on the device, sets
 * AppVariate.isShareInfoChange and closes.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityFriendAcceptShareBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvShareSDK;

public class FriendAcceptShareActivity extends TitlebarBaseActivity<DmActivityFriendAcceptShareBinding, IPresenter> {

	private ShareInfo shareInfo;

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitlebar(getString(R.string.key_device_share));
	}

	@Override
	public void processLogic() {
		ShareInfo info = AppVariate.shareInfo;
		// Without a cached ShareInfo there is nothing to show, so the screen closes.
		if (info == null) {
			finish();
			return;
		}
		shareInfo = info;//获取打开界面之前缓存起来的对象
		AppVariate.shareInfo = null;//获取信息后将原来的缓存清空
		User user = shareInfo.getUser();
		binding.tvAccount.setText(user.getAccount());
		binding.tvMemoName.setText(String.format("%s %s",getString(R.string.key_alias1), user.getMemoName()));
		Device device = shareInfo.getDevice();
		binding.ivDeviceCategory.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
		binding.tvDevice.setText(shareInfo.getDevice().getDeviceName());
	}

	@Override
	public void setListener() {
		binding.btAccept.setOnClickListener(view -> setShareStatus(true));
		binding.btRefuse.setOnClickListener(view -> setShareStatus(false));
	}

	@Override
	protected DmActivityFriendAcceptShareBinding getViewBinding() {
		return DmActivityFriendAcceptShareBinding.inflate(getInflater());
	}

	@Override
	public IPresenter createPresenter() {
		// No presenter is used; setShareStatus calls the SDK directly.
		return null;
	}

    private void setShareStatus(boolean isAccept){
		showLoading();
		// Accept maps to status 1 and refuse to 2, and the same value is written to the device on
		// success.
		int status = isAccept ? 1 : 2;
		QvShareSDK.getInstance().deviceAuditShare(shareInfo.getDevice().getCid(), "", status, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, resultCode -> {
			//接口回调完成返回之后如果发现界面空了，则不能继续操作
			if (binding.tvAccount == null) return;
			// A non-zero code shows the SDK's error text and leaves the screen open, so the user
			// can try again.
			hideLoading();
			showMessage(QvSdkErrorUtil.getSdkResult(resultCode));
			if (resultCode == 0) {
				shareInfo.getDevice().setShareStatus(status);
				AppVariate.isShareInfoChange = true;
				finish();
			}
		});
	}
}
