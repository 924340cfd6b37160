/*
 * Injects VipPointsActivity's dependencies: it looks up the serialization service and sets
 * memberService from the "/app/filter/service" route. Injection must run before initData builds
 * the drawer popup, which receives memberService.
 */
package com.suke.member.ui.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.member.service.IMemberService;

public class VipPointsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipPointsActivity substitute = (VipPointsActivity) target;
    substitute.memberService = (IMemberService) ARouter.getInstance().build("/app/filter/service").navigation();
  }
}
