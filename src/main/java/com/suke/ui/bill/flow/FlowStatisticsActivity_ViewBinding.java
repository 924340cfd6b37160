/*
 * Looks up FlowStatisticsActivity's three annotated views in the inflated layout and assigns them
 * in the constructor, then clears them in unbind. Every lookup is required, so a missing or
 * mistyped view throws during binding.
 */
package com.suke.ui.bill.flow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.common.widget.CommonTitlebar;

public class FlowStatisticsActivity_ViewBinding implements Unbinder {
  public FlowStatisticsActivity target;

  @UiThread
  public FlowStatisticsActivity_ViewBinding(FlowStatisticsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, 2131297046, "field 'titleBar'", CommonTitlebar.class);
    target.stvName = Utils.findRequiredViewAsType(source, 2131296986, "field 'stvName'", SuperTextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, 2131296646, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowStatisticsActivity target = this.target;
    // Since target is nulled on the first call, calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stvName = null;
    target.layoutContent = null;
  }
}
