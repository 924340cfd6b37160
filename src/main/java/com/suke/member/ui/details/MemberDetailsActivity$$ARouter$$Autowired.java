package com.suke.member.ui.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.member.service.IMemberService;

/**
 * Sets only memberService on the activity, taken from the ARouter path "/app/filter/service".
 * initData reads that field inside a try block.
 */
public class MemberDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberDetailsActivity memberDetailsActivity;
    memberDetailsActivity = (MemberDetailsActivity)target;
    memberDetailsActivity.memberService = (IMemberService) ARouter.getInstance().build("/app/filter/service").navigation();
  }
}
