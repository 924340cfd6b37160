/*
 * Butter Knife binding for EmployeeListActivity. The constructor finds the title bar, refresh
 * layout and list in source and stores them in the activity's fields. unbind nulls those fields
 * again and may run only once.
 */
package com.suke.ui.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

public class EmployeeListActivity_ViewBinding implements Unbinder {
  public EmployeeListActivity target;

  @UiThread
  public EmployeeListActivity_ViewBinding(EmployeeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view id is absent or has another type. The quoted field
    // name appears in that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
