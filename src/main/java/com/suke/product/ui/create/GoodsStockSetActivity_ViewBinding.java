/*
 * Binds the title bar and the stock list into GoodsStockSetActivity fields, and clears them again
 * in unbind. Both lookups are required, so a missing or retyped id throws while binding. No
 * listeners are attached here.
 */
package com.suke.product.ui.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.product.R;

public class GoodsStockSetActivity_ViewBinding implements Unbinder {

  public GoodsStockSetActivity target;

  @UiThread
  public GoodsStockSetActivity_ViewBinding(GoodsStockSetActivity target, View source) {
    this.target = target;

    target.titleBar = Utils
        .findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitlebar.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.rcv_stock, "field 'recyclerView'",
            RecyclerView.class);
  }

  /**
   * A second call throws, because the first call nulls target before clearing the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsStockSetActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
