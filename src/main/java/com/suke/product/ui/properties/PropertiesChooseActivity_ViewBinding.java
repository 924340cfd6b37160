/*
 * Binds PropertiesChooseActivity's title bar, search view, list, refresh layout and next button
 * from the source view. Next-button clicks go through a debouncing listener to onNextClick. Each
 * view is required, so a missing id or wrong view type throws while the binding is built. unbind
 * nulls those five fields and removes the click listener, and it can run only once because it
 * clears target first.
 */
package com.suke.product.ui.properties;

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
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.product.R;

public class PropertiesChooseActivity_ViewBinding implements Unbinder {
  public PropertiesChooseActivity target;

  public View btnNextView;

  @UiThread
  public PropertiesChooseActivity_ViewBinding(final PropertiesChooseActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ScreenSearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_properties, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    // Unlike the size page, this binding stores the button on the activity, because initData()
    // changes its visibility.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertiesChooseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titlebar = null;
    target.searchView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
