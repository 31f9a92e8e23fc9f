/*
 * Looks up the MainService implementation through ARouter by its interface class and stores it in
 * the activity's mainService field.
 */
package com.taltalia.eye.play.ui.view;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;

/**
 * Fills SelectChannelActivity's @Autowired fields when ARouter injects it.
 */
public class SelectChannelActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    // The target must be a SelectChannelActivity, or the cast throws.
    SelectChannelActivity substitute = (SelectChannelActivity) target;
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
