/*
 * Looks up ShippingFragment's views by id in the inflated layout and assigns them to its fields,
 * sends bottomMenu clicks through BottomMenuClickListener, and undoes all of this in unbind.
 */
package com.suke.ui.shipping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

import core.app.ui.shipping.BottomMenuClickListener;

public class ShippingFragment_ViewBinding implements Unbinder {
	public ShippingFragment target;

	/**
	 * Kept so unbind can detach the click listener.
	 */
	public View bottomMenu;

	@UiThread
	public ShippingFragment_ViewBinding(final ShippingFragment target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing from the layout or has the wrong type.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
		view = Utils.findRequiredView(source, R.id.bottomMenu, "method 'bottomMenuClick'");
		bottomMenu = view;
		view.setOnClickListener(new BottomMenuClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		ShippingFragment target = this.target;
		// A second unbind throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.recyclerView = null;
		target.tvTotalPrice = null;

		bottomMenu.setOnClickListener(null);
		bottomMenu = null;
	}
}
