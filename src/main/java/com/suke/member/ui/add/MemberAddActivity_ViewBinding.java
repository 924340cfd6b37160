/*
 * Binds the activity's radio group from the inflated layout and clears it again on unbind. The
 * lookup throws if the view is missing.
 */
package com.suke.member.ui.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.member.R;

public class MemberAddActivity_ViewBinding implements Unbinder {
  public MemberAddActivity target;

  @UiThread
  public MemberAddActivity_ViewBinding(MemberAddActivity target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the target already null and throws.
    MemberAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
  }
}
