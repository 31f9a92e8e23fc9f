/*
 * Maps the MainService interface's full name to the provider route of MainServiceImpl, so a lookup
 * by the interface finds the same provider as the path /play/mainService in the play group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.core.export.service.MainServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_play implements IProviderGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.MainService", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/play/mainService", "play", null, -1, -2147483648));
  }
}
