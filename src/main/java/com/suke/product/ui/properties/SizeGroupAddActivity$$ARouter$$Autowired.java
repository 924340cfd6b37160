package com.suke.product.ui.properties;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.product.service.IGoodsSyncService;

/**
 * Injector for SizeGroupAddActivity. It puts the service at "/app/cache/service" into
 * goodsSyncService, which initData needs before it first uses it.
 */
public class SizeGroupAddActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SizeGroupAddActivity substitute = (SizeGroupAddActivity)target;
        substitute.goodsSyncService = (IGoodsSyncService)ARouter.getInstance().build("/app/cache/service").navigation();
    }
}
