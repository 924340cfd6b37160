/*
 * Fills PropertiesChooseActivity's goodsSyncService by building and navigating the
 * "/app/cache/service" route and casting the returned object. It also looks up ARouter's
 * SerializationService and keeps it in its own field.
 */
package com.suke.product.ui.properties;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.product.service.IGoodsSyncService;

/**
 * Sets goodsSyncService from the "/app/cache/service" route. initData reads from it immediately,
 * so injection must come first.
 */
public class PropertiesChooseActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PropertiesChooseActivity substitute = (PropertiesChooseActivity)target;
    // The cast throws ClassCastException if the route yields an object of another type.
    substitute.goodsSyncService = (IGoodsSyncService)ARouter.getInstance().build("/app/cache/service").navigation();
  }
}
