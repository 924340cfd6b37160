/*
 * Binds ChooseColorActivity's views from a root view. The constructor looks up the title bar,
 * search view and list, checks that the next button is a Button, and routes its clicks to
 * onNextClick through a debouncing listener. unbind reverses this by clearing the fields and the
 * click listener.
 */
package com.suke.product.ui.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.suke.product.R;

public class ChooseColorActivity_ViewBinding implements Unbinder {
  public ChooseColorActivity target;

  public View btnNextView;

  @UiThread
  public ChooseColorActivity_ViewBinding(final ChooseColorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitlebar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ScreenSearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_properties, "field 'recyclerView'", RecyclerView.class);
    // The button view is kept so that unbind can detach its listener; a missing or mistyped view
    // makes these required lookups throw.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseColorActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.searchView = null;
    target.recyclerView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
