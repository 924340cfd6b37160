/*
 * Binds MemberBuyHistoryActivity's title bar, refresh layout and list to views looked up by id in
 * the given source, and nulls them on unbind. Each lookup throws when the view is missing or has
 * the wrong type; the refresh layout's id here is refresh_layout.
 */
package com.suke.member.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.member.R;

public class MemberBuyHistoryActivity_ViewBinding implements Unbinder {
  public MemberBuyHistoryActivity target;

  @UiThread
  public MemberBuyHistoryActivity_ViewBinding(MemberBuyHistoryActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuyHistoryActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
