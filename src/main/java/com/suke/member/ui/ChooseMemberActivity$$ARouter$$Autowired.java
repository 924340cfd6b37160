/*
 * Supplies ChooseMemberActivity's injected fields through ARouter: inject fetches a
 * SerializationService into its own field, then sets the target's memberService from the service
 * routed at "/app/filter/service".
 */
package com.suke.member.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.member.service.IMemberService;

public class ChooseMemberActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // A target of any other class makes this cast throw ClassCastException.
        ChooseMemberActivity substitute = (ChooseMemberActivity) target;
        // Must run before initData, which calls memberService.getDeviceInfo() while building the
        // first query.
        substitute.memberService = (IMemberService)ARouter.getInstance().build("/app/filter/service").navigation();
    }
}
