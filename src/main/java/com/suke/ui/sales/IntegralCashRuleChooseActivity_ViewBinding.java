/*
 * Butter Knife binding for IntegralCashRuleChooseActivity. It assigns the title bar and list to
 * the activity. It also finds the "not use" view and attaches a click listener built from this
 * binding and the activity. unbind clears the fields and detaches that listener.
 */
package com.suke.ui.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

import modules.business.ui.listener.IntegralCashRuleUnUseClickListener;

public class IntegralCashRuleChooseActivity_ViewBinding implements Unbinder {
  public IntegralCashRuleChooseActivity target;

  public View unUseView;

  @UiThread
  public IntegralCashRuleChooseActivity_ViewBinding(final IntegralCashRuleChooseActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The description names onUnUseClick and is used only in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tvUnUse, "method 'onUnUseClick'");
    // Kept so that unbind can remove the click listener after the activity's fields are cleared.
    unUseView = view;
    view.setOnClickListener(new IntegralCashRuleUnUseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralCashRuleChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from holding the listener, and through it the
    // activity, after unbinding.
    unUseView.setOnClickListener(null);
    unUseView = null;
  }
}
