package com.suke.product.ui.properties;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.product.service.IGoodsSyncService;

/**
 * Sets goodsSyncService from the "/app/cache/service" route. initData dereferences that service,
 * so injection has to happen first.
 */
public class ChooseSizeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseSizeActivity substitute = (ChooseSizeActivity)target;
    substitute.goodsSyncService = (IGoodsSyncService)ARouter.getInstance().build("/app/cache/service").navigation();
  }
}
