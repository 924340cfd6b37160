/*
 * Fills a MemberListFragment's dependencies through ARouter: inject looks up the serialization
 * service, then sets memberService to the object built for the route "/app/filter/service".
 */
package com.suke.member.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.member.service.IMemberService;

public class MemberListFragment$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast means inject only works on a MemberListFragment; any other target throws
        // ClassCastException.
        MemberListFragment substitute = (MemberListFragment)target;
        substitute.memberService = (IMemberService) ARouter.getInstance().build("/app/filter/service").navigation();
    }
}
