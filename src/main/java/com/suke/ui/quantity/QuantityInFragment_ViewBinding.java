/*
 * Connects the fragment's refresh layout, list and total label to their views by id, and routes
 * clicks on the menu view to the fragment through BottomMenuClickListener. unbind reverses these
 * bindings.
 */
package com.suke.ui.quantity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

import app.business.ui.quantity.BottomMenuClickListener;

public class QuantityInFragment_ViewBinding implements Unbinder {
  public QuantityInFragment target;
  /**
   * Kept so that unbind can detach the menu view's click listener.
   */
  public View view2131296330;

  @UiThread
  public QuantityInFragment_ViewBinding(final QuantityInFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'bottomMenuClick'");
    view2131296330 = view;
    // The listener holds both this binding and the fragment, and forwards clicks to
    // bottomMenuClick.
    view.setOnClickListener(new BottomMenuClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    QuantityInFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTotalPrice = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
