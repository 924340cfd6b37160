/*
 * Binds SizeGroupAddActivity's title bar, group list and refresh layout to their views by id, and
 * sends btn_next taps to onAdd through a debouncing listener. The constructor must run before
 * initData reads these fields. unbind nulls them, detaches the listener and throws if called a
 * second time.
 */
package com.suke.product.ui.properties;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.product.R;

public class SizeGroupAddActivity_ViewBinding implements Unbinder {
  private SizeGroupAddActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View nextButton;

  @UiThread
  public SizeGroupAddActivity_ViewBinding(final SizeGroupAddActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_size_group, "field 'recyclerView'", RecyclerView.class);
    // Throws if the layout has no refresh_layout view or it isn't a JSwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onAdd'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeGroupAddActivity target = this.target;
    // Clearing target before the fields means any later unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
