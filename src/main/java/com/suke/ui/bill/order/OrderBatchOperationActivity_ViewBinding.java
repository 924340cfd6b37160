/*
 * Binds the activity's view fields and one click handler to a layout, in the style Butter Knife
 * generates. The constructor looks up each required view in source by id and assigns it to the
 * activity. It also attaches a debounced listener that forwards clicks on ll_all to
 * onSelectionAll. unbind undoes all of this, and may run only once per binding.
 */
package com.suke.ui.bill.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;

public class OrderBatchOperationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public OrderBatchOperationActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View selectionAllView;

    @UiThread
    public OrderBatchOperationActivity_ViewBinding(final OrderBatchOperationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted string names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.screenSearchView = Utils.findRequiredViewAsType(source, R.id.screenSearchView, "field 'screenSearchView'", ScreenSearchView.class);
        target.tvSelectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_selection_number, "field 'tvSelectionNumber'", TextView.class);
        target.tvSelectionAll = Utils.findRequiredViewAsType(source, R.id.tv_selection_all, "field 'tvSelectionAll'", TextView.class);
        target.ivSelectionAll = Utils.findRequiredViewAsType(source, R.id.iv_selection_all, "field 'ivSelectionAll'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onSelectionAll'");
        selectionAllView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap toggles
        // select-all once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectionAll(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderBatchOperationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.screenSearchView = null;
        target.tvSelectionNumber = null;
        target.tvSelectionAll = null;
        target.ivSelectionAll = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops the view's last reference to the activity through this
        // binding.
        selectionAllView.setOnClickListener(null);
        selectionAllView = null;
    }
}
