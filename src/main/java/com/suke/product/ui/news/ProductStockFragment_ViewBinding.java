/*
 * Binds ProductStockFragment's store name TextView and stock RecyclerView from the source layout.
 * It also attaches an AddStockClickListener, built from this binding and the fragment, to the
 * topview element. unbind() clears both fields, removes the listener and throws if it is called a
 * second time.
 */
package com.suke.product.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.product.R;

import app.module.product.view.listener.AddStockClickListener;

public class ProductStockFragment_ViewBinding implements Unbinder {
  public ProductStockFragment target;

  /**
   * Kept so unbind() can detach the listener, since topview has no field on the fragment.
   */
  public View addStockView;

  @UiThread
  public ProductStockFragment_ViewBinding(final ProductStockFragment target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_stock, "field 'recyclerView'", RecyclerView.class);
    // Only the click is bound here, but a missing topview still throws because findRequiredView is
    // used.
    view = Utils.findRequiredView(source, R.id.topview, "method 'addStock'");
    addStockView = view;
    view.setOnClickListener(new AddStockClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.recyclerView = null;

    addStockView.setOnClickListener(null);
    addStockView = null;
  }
}
