/*
 * Fills the fields of a DepositHistoryActivity when ARouter injects it: inject fetches the
 * serialization service by its type, then resolves the provider at the route path and casts it
 * into the activity's memberService.
 */
package com.suke.member.ui.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.member.service.IMemberService;

public class DepositHistoryActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DepositHistoryActivity substitute = (DepositHistoryActivity) target;
        substitute.memberService = (IMemberService) ARouter.getInstance().build("/app/filter/service").navigation();
    }
}
