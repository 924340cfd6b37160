/*
 * Binds SearchSupplierActivity's search box, refresh layout and list to views found in the given
 * root, and unbind clears those fields again. No click listeners are attached here. unbind throws
 * if it runs a second time, because the first call clears the activity reference.
 */
package com.suke.ui.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.ScreenSearchView;
import com.suke.R;

import e.o.a.b.a.i_2;

public class SearchSupplierActivity_ViewBinding implements Unbinder {
  public SearchSupplierActivity activity;

  @UiThread
  public SearchSupplierActivity_ViewBinding(SearchSupplierActivity activity, View source) {
    this.activity = activity;

    // A missing view, or one of the wrong type, makes findRequiredViewAsType throw with the field
    // name in the message.
    activity.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ScreenSearchView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", i_2.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSupplierActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.searchView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
