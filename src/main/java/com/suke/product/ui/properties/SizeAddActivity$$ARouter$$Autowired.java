/*
 * Fills in services for a SizeAddActivity through ARouter: inject looks up the
 * SerializationService into its field, casts the target to SizeAddActivity and fetches the service
 * registered at "/app/cache/service".
 */
package com.suke.product.ui.properties;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.product.service.IGoodsSyncService;

public class SizeAddActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if inject is handed anything other than a
        // SizeAddActivity.
        SizeAddActivity substitute = (SizeAddActivity)target;
        IGoodsSyncService goodsSyncService = (IGoodsSyncService)ARouter.getInstance().build("/app/cache/service").navigation();
    }
}
