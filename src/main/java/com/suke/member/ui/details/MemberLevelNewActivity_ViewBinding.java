/*
 * Looks up the activity's four bound views by id in the source view and stores them in its public
 * fields, then nulls those fields again on unbind.
 */
package com.suke.member.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.member.R;

public class MemberLevelNewActivity_ViewBinding implements Unbinder {
  public MemberLevelNewActivity target;

  @UiThread
  public MemberLevelNewActivity_ViewBinding(MemberLevelNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, so a layout change can break binding at startup.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.etLevelName = Utils.findRequiredViewAsType(source, R.id.et_levelName, "field 'etLevelName'", EditText.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_member_discount, "field 'etDiscount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_levelRemark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLevelNewActivity target = this.target;
    // A second unbind fails here because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call reaches the check
    // above.
    this.target = null;

    target.titlebar = null;
    target.etLevelName = null;
    target.etDiscount = null;
    target.etRemark = null;
  }
}
