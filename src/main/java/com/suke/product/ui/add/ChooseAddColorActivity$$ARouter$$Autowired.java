/*
 * Looks up the ARouter service at path "/app/cache/service" and stores it, cast to
 * IGoodsSyncService, in the given ChooseAddColorActivity's goodsSyncService field.
 */
package com.suke.product.ui.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.suke.product.service.IGoodsSyncService;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseAddColorActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The target must be a ChooseAddColorActivity, or this cast throws ClassCastException.
        ChooseAddColorActivity t = (ChooseAddColorActivity)target;
        t.goodsSyncService = (IGoodsSyncService) ARouter.getInstance().build("/app/cache/service").navigation();
    }
}
