/*
 * Injects one field: paramQvcode takes the string extra param_device_pwd_retrieve.
 */
package com.taltalia.eye.setting.ui.view;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills ResetDevicePwdActivity's @Autowired fields from its intent when ARouter injects it.
 */
public class ResetDevicePwdActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    ResetDevicePwdActivity substitute = (ResetDevicePwdActivity) target;
    // With no extras bundle, or no such key, the field keeps its current value instead of becoming
    // null.
    substitute.paramQvcode = substitute.getIntent().getExtras() == null ? substitute.paramQvcode : substitute.getIntent().getExtras().getString("param_device_pwd_retrieve", substitute.paramQvcode);
  }
}
