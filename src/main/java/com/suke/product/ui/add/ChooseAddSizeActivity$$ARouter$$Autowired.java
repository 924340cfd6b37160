package com.suke.product.ui.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.suke.product.service.IGoodsSyncService;

import e.a.a.a.d.d.g_2;
import e.a.a.a.e.a_2;

/**
 * Fills goodsSyncService by path "/app/cache/service". initData2 calls the service directly, so
 * injection must happen before that.
 */
public class ChooseAddSizeActivity$$ARouter$$Autowired implements g_2 {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.a().a(SerializationService.class);

        ChooseAddSizeActivity t = (ChooseAddSizeActivity)target;
        t.goodsSyncService = (IGoodsSyncService) a_2.a().a("/app/cache/service").a();
    }
}
