/*
 * Fills the activity's routed service field. inject looks up the shared serialization service,
 * then resolves the "/app/cache/service" route and assigns the result, cast to IGoodsSyncService,
 * to the target activity's goodsSyncService.
 */
package com.suke.product.ui.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.product.service.IGoodsSyncService;

public class NewProductActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewProductActivity substitute = (NewProductActivity)target;
    substitute.goodsSyncService = (IGoodsSyncService)ARouter.getInstance().build("/app/cache/service").navigation();
  }
}
