/*
 * Fills the activity's injected fields through the router: inject looks up the serialization
 * service, casts the target to CreateGoodsActivity, and resolves its goods sync service from the
 * /app/cache/service route.
 */
package com.suke.product.ui.create;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.suke.product.service.IGoodsSyncService;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateGoodsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateGoodsActivity substitute = (CreateGoodsActivity)target;
    substitute.goodsSyncService = (IGoodsSyncService)ARouter.getInstance().build("/app/cache/service").navigation();
  }
}
