/*
 * Fills the alarmPush group's part of the route table with one activity route, the page for a
 * device's alarm-push times, under the key that callers build from /alarmPush/timeConfig.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmPushTimeConfigActivity;

import java.util.Map;

public class ARouter$$Group$$alarmPush implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/alarmPush/timeConfig", RouteMeta.build(RouteType.ACTIVITY, DeviceAlarmPushTimeConfigActivity.class, "/alarmpush/timeconfig", "alarmpush", null, -1, -2147483648));
  }
}
