/*
 * Fills the play group's routes: two fragment routes, live preview and remote playback, and one
 * provider route, the main-screen service. The same service is also entered in the providers table
 * under its interface's name, so it can be found either by this path or by interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.core.export.service.MainServiceImpl;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

import java.util.Map;

public class ARouter$$Group$$play implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/play/preview", RouteMeta.build(RouteType.FRAGMENT, PreviewFragmentQv.class, "/play/preview", "play", null, -1, -2147483648));
    atlas.put("/play/remotePlayBack", RouteMeta.build(RouteType.FRAGMENT, PlaybackFragmentQv.class, "/play/remotePlayBack", "play", null, -1, -2147483648));
    atlas.put("/play/mainService", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/play/mainService", "play", null, -1, -2147483648));
  }
}
