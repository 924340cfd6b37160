/*
 * Binds SaleOrderFragment's refresh layout, list, total price text and temporary count text to its
 * fields. It also attaches click listeners to the bottom menu and to the temporary count view.
 * unbind clears those fields and detaches both listeners, and it may run only once per binding.
 */
package com.suke.ui.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

import modules.sales.ui.listener.BottomMenuClickListener;
import modules.sales.ui.listener.FabClickListener;

public class SaleOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public SaleOrderFragment target;

  public View view2131296330;

  public View view2131297336;

  @UiThread
  public SaleOrderFragment_ViewBinding(final SaleOrderFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The bottom menu view only receives a listener and is kept in a field here so that unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.bottomMenu, "field 'bottomMenu' and method 'bottomMenuClick'");
    view2131296330 = view;
    view.setOnClickListener(new BottomMenuClickListener(this, target));
    // The field tvTotalPrice is bound to the view with id tvGoodsTotalPrice, so the two names
    // differ.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // This view is both stored in the target's field and used as a click source, so its type is
    // checked by castView.
    view = Utils.findRequiredView(source, R.id.tvTemporaryNum, "field 'tvTemporaryNum' and method 'onFabClick'");
    target.tvTemporaryNum = Utils.castView(view, R.id.tvTemporaryNum, "field 'tvTemporaryNum'", TextView.class);
    view2131297336 = view;
    view.setOnClickListener(new FabClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleOrderFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTotalPrice = null;
    target.tvTemporaryNum = null;

    // Removing the listeners stops the views from referencing this binding and the fragment.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
  }
}
