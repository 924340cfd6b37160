/*
 * Binds SizeAddActivity's title bar and size list to their views by id and routes taps on btn_next
 * to onAdd through a debouncing listener. unbind clears those fields and the listener and can run
 * only once.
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
import com.suke.product.R;

public class SizeAddActivity_ViewBinding implements Unbinder {
  private SizeAddActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View nextButton;

  @UiThread
  public SizeAddActivity_ViewBinding(final SizeAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_size, "field 'recyclerView'", RecyclerView.class);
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
    SizeAddActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
