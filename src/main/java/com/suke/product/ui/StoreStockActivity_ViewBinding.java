/*
 * Connects StoreStockActivity to its layout by looking up the title bar and the horizontal
 * recycler view by id and storing them in the activity; unbind clears both and throws if called
 * twice.
 */
package com.suke.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.hrecycler.HRecyclerView;
import com.suke.product.R;

public class StoreStockActivity_ViewBinding implements Unbinder {
  public StoreStockActivity target;

  @UiThread
  public StoreStockActivity_ViewBinding(StoreStockActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitlebar.class);
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.hRecyclerView, "field 'hRecyclerView'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.titleBar = null;
    target.hRecyclerView = null;
  }
}
