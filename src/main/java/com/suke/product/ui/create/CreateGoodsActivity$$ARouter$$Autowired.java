package com.suke.product.ui.create;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.suke.product.service.IGoodsSyncService;

import e.a.a.a.d.d.g_2;
import e.a.a.a.e.a_2;

public class CreateGoodsActivity$$ARouter$$Autowired implements g_2 {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(SerializationService.class);
    CreateGoodsActivity substitute = (CreateGoodsActivity)target;
    // The service path must match the name in CreateGoodsActivity's @Autowired annotation, or this
    // lookup will not find it.
    substitute.goodsSyncService = (IGoodsSyncService)a_2.a().a("/app/cache/service").a();
  }
}
