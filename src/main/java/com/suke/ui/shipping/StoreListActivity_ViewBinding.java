/*
 * Assigns StoreListActivity's title bar, refresh layout and list from the inflated layout, and
 * clears them again in unbind.
 */
package com.suke.ui.shipping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

public class StoreListActivity_ViewBinding implements Unbinder {
	public StoreListActivity target;

	@UiThread
	public StoreListActivity_ViewBinding(StoreListActivity target, View source) {
		this.target = target;

		// Each required lookup throws if the id is missing or the view has the wrong type.
		target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StoreListActivity target = this.target;
		// Calling unbind twice throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titlebar = null;
		target.refreshLayout = null;
		target.recyclerView = null;
	}
}
