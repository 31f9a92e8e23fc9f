/*
 * Registers one route group, "play", by putting its group class into the map that loadInto
 * receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_play implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {

    // Map.put replaces any entry already stored under "play".
    routes.put("play", ARouter$$Group$$play.class);

  }
}
