/*
 * Connects SupplierListActivity's title bar, refresh layout, list and search box to views found in
 * the given root, and unbind clears those fields. Calling unbind twice throws, because the first
 * call drops the activity reference. No listeners are set here.
 */
package com.suke.ui.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.suke.R;

import e.o.a.b.a.i_2;

public class SupplierListActivity_ViewBinding implements Unbinder {
  public SupplierListActivity activity;

  @UiThread
  public SupplierListActivity_ViewBinding(SupplierListActivity activity, View source) {
    this.activity = activity;

    activity.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    // The refresh layout and the list are found by the ids refresh_list and recycler_list, which
    // differ from the field names; a missing view throws with the field named.
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshLayout'", i_2.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    activity.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ScreenSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titlebar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.searchView = null;
  }
}
