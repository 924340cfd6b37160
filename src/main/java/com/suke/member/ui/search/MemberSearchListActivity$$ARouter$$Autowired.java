/*
 * Supplies MemberSearchListActivity's member service through ARouter: inject casts the given
 * object to that activity and assigns it the IMemberService found at the route path.
 */
package com.suke.member.ui.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.member.service.IMemberService;

public class MemberSearchListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberSearchListActivity substitute = (MemberSearchListActivity)target;
    // The cast throws ClassCastException if the route resolves to something other than an
    // IMemberService.
    substitute.memberService = (IMemberService) ARouter.getInstance().build("/app/filter/service").navigation();
  }
}
