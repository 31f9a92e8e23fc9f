/*
 * Fills the setting group with one activity route: the key /setting/ABOUT, spelt exactly so by
 * callers since the map lookup is exact, opens the about page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.setting.ui.view.AboutActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/ABOUT", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/setting/about", "setting", null, -1, -2147483648));
  }
}
