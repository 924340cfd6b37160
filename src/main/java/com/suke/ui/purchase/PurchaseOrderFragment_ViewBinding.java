/*
 * Binds a PurchaseOrderFragment's refresh layout, list and total-price text from a source view,
 * and wires the bottom menu row's click to a BottomMenuClickListener built from this binding and
 * the fragment. The constructor must run before unbind. Unbind may run only once: a second call
 * finds target null and throws.
 */
package com.suke.ui.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

import core.app.ui.listener.BottomMenuClickListener;

public class PurchaseOrderFragment_ViewBinding implements Unbinder {
  public PurchaseOrderFragment target;

  /**
   * Holds the bottom menu row, set only in the constructor, so unbind can later detach its click
   * listener.
   */
  public View view2131296330;

  @UiThread
  public PurchaseOrderFragment_ViewBinding(PurchaseOrderFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_menu_ll, "method 'bottomMenuClick'");
    view2131296330 = view;
    view.setOnClickListener(new BottomMenuClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any repeated unbind fail at the check above
    // instead of running twice.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTotalPrice = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
