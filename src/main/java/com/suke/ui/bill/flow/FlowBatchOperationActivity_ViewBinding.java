/*
 * Assigns FlowBatchOperationActivity's seven annotated views from the inflated layout and routes
 * clicks on the select-all area through a SelectionAllClickListener. unbind nulls the seven fields
 * and detaches that click listener. The area view is kept in selectionAllView only so that unbind
 * can reach it.
 */
package com.suke.ui.bill.flow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;

import app.main.ui.bill.flow.SelectionAllClickListener;

public class FlowBatchOperationActivity_ViewBinding implements Unbinder {
  public FlowBatchOperationActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  public View selectionAllView;

  @UiThread
  public FlowBatchOperationActivity_ViewBinding(final FlowBatchOperationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, 2131297046, "field 'titlebar'", CommonTitlebar.class);
    target.screenSearchView = Utils.findRequiredViewAsType(source, 2131296923, "field 'screenSearchView'", ScreenSearchView.class);
    target.tvSelectionNumber = Utils.findRequiredViewAsType(source, 2131297142, "field 'tvSelectionNumber'", TextView.class);
    target.tvSelectionAll = Utils.findRequiredViewAsType(source, 2131297141, "field 'tvSelectionAll'", TextView.class);
    target.ivSelectionAll = Utils.findRequiredViewAsType(source, 2131296597, "field 'ivSelectionAll'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296887, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    // This id comes from the imported R class rather than a numeric literal; the lookup is
    // otherwise identical.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The third argument names the handler method, and it appears in the error message if this
    // required view is missing.
    view = Utils.findRequiredView(source, 2131296947, "method 'onSelectionAll'");
    selectionAllView = view;
    // The listener is built with both this binding and the activity.
    view.setOnClickListener(new SelectionAllClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowBatchOperationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.screenSearchView = null;
    target.tvSelectionNumber = null;
    target.tvSelectionAll = null;
    target.ivSelectionAll = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener is removed before the reference is dropped, so the view no longer keeps it
    // after unbinding.
    selectionAllView.setOnClickListener(null);
    selectionAllView = null;
  }
}
