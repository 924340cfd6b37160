/*
 * Fills the injected dependencies of a VipBatchEditActivity: inject looks up a
 * SerializationService by type through ARouter, then resolves the "/app/filter/service" route and
 * casts the result into the activity's memberService field.
 */
package com.suke.member.ui.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.member.service.IMemberService;

public class VipBatchEditActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VipBatchEditActivity substitute = (VipBatchEditActivity)target;
        substitute.memberService = (IMemberService) ARouter.getInstance().build("/app/filter/service").navigation();
    }
}
