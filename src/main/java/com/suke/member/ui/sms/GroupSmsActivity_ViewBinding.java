/*
 * Butter Knife binding for GroupSmsActivity that attaches click listeners to the member picker,
 * the template picker and the send button. Each listener object holds this binding and the target
 * activity. unbind removes all three listeners and clears the references, and it may only be
 * called once.
 */
package com.suke.member.ui.sms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.member.R;


import e.app.member.ui.sms.ChooseMemberClickListener;
import e.app.member.ui.sms.ChooseThemeClickListener;
import e.app.member.ui.sms.SendClickListener;

public class GroupSmsActivity_ViewBinding implements Unbinder {
  public GroupSmsActivity target;

  public View chooseMemberView;

  public View chooseThemeView;

  public View sendView;

  @UiThread
  public GroupSmsActivity_ViewBinding(GroupSmsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The string names the bound method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_level_select_vip, "method 'chooseMember'");
    chooseMemberView = view;
    view.setOnClickListener(new ChooseMemberClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_select_msg_mould, "method 'chooseTheme'");
    chooseThemeView = view;
    view.setOnClickListener(new ChooseThemeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stvSend, "method 'sendMessage'");
    sendView = view;
    view.setOnClickListener(new SendClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSmsActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    chooseMemberView.setOnClickListener(null);
    chooseMemberView = null;
    chooseThemeView.setOnClickListener(null);
    chooseThemeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
