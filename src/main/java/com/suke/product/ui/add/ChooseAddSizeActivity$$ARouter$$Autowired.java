package com.suke.product.ui.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.suke.product.service.IGoodsSyncService;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills goodsSyncService by path "/app/cache/service". initData calls the service directly, so
 * injection must happen before that.
 */
public class ChooseAddSizeActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        ChooseAddSizeActivity t = (ChooseAddSizeActivity)target;
        t.goodsSyncService = (IGoodsSyncService) ARouter.getInstance().build("/app/cache/service").navigation();
    }
}
