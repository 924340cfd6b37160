/*
 * Injects ChooseColorActivity's dependencies through ARouter. inject first looks up the
 * SerializationService, then sets the activity's goodsSyncService from the "/app/cache/service"
 * route, so the target passed in must be a ChooseColorActivity.
 */
package com.suke.product.ui.create;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.product.service.IGoodsSyncService;

public class ChooseColorActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    ((ChooseColorActivity)target).goodsSyncService = (IGoodsSyncService) ARouter.getInstance()
        .build("/app/cache/service").navigation();
  }
}
