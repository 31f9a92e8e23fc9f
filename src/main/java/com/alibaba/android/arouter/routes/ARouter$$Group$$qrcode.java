/*
 * Fills the qrcode group with one activity route, the page that resets a device's password.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$qrcode implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares the route's one typed extra, param_device_pwd_retrieve, through an anonymous
    // HashMap subclass whose initializer fills it.
    atlas.put("/qrcode/passwordRetrieval", RouteMeta.build(RouteType.ACTIVITY, ResetDevicePwdActivity.class, "/qrcode/passwordretrieval", "qrcode", new HashMap<String, Integer>() {{
      put("param_device_pwd_retrieve", 8);
    }}, -1, -2147483648));
  }
}
