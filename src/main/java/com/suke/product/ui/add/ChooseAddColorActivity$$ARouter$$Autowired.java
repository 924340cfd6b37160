package com.suke.product.ui.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.suke.product.service.IGoodsSyncService;

import e.a.a.a.d.d.g_2;
import e.a.a.a.e.a_2;

public class ChooseAddColorActivity$$ARouter$$Autowired implements g_2 {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.a().a(SerializationService.class);

        ChooseAddColorActivity t = (ChooseAddColorActivity)target;
        t.goodsSyncService = (IGoodsSyncService) a_2.a().a("/app/cache/service").a();
    }
}
