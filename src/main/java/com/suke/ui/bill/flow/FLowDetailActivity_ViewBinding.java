/*
 * Looks up each of FLowDetailActivity's ten annotated views in the inflated layout and assigns it
 * to the matching field, then clears those fields again in unbind. The constructor must run after
 * the layout has been inflated into source, because every lookup is required. unbind works only
 * once, since it drops target on its first call.
 */
package com.suke.ui.bill.flow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.common.widget.CommonTitlebar;

public class FLowDetailActivity_ViewBinding implements Unbinder {
  public FLowDetailActivity target;

  @UiThread
  public FLowDetailActivity_ViewBinding(FLowDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id exists or the view is not the
    // requested type; the quoted field name appears in that error message.
    target.commonTitlebar = Utils.findRequiredViewAsType(source, 2131297046, "field 'commonTitlebar'", CommonTitlebar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297155, "field 'tvTime'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, 2131297077, "field 'tvCategory'", TextView.class);
    target.tvConsumerName = Utils.findRequiredViewAsType(source, 2131297084, "field 'tvConsumerName'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, 2131297161, "field 'tvTotalMoney'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, 2131297096, "field 'tvDes'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, 2131297092, "field 'tvCreator'", TextView.class);
    target.stvPayment = Utils.findRequiredViewAsType(source, 2131296988, "field 'stvPayment'", SuperTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, 2131297134, "field 'tvRemark'", TextView.class);
    target.stvOrder = Utils.findRequiredViewAsType(source, 2131296987, "field 'stvOrder'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing the views makes a second
    // unbind throw IllegalStateException instead of running again.
    FLowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.tvTime = null;
    target.tvCategory = null;
    target.tvConsumerName = null;
    target.tvTotalMoney = null;
    target.tvDes = null;
    target.tvCreator = null;
    target.stvPayment = null;
    target.tvRemark = null;
    target.stvOrder = null;
  }
}
