/*
 * Attaches FlowFragment's view fields to the views in its inflated layout and detaches them again.
 * The constructor looks up each view by id, throwing at once if a required one is missing or of
 * the wrong type. It also puts a FlowStatisticClickListener on the statistics row. unbind then
 * clears every field and that listener.
 */
package com.suke.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;

import internal.store.ui.bill.FlowStatisticClickListener;

public class FlowFragment_ViewBinding implements Unbinder {
    public FlowFragment target;

    /**
     * Kept so unbind can remove the click listener from the statistics row.
     */
    public View statisticsView;

    @UiThread
    public FlowFragment_ViewBinding(final FlowFragment target, View source) {
        this.target = target;

        View view;
        target.screenView = Utils.findRequiredViewAsType(source, R.id.screenView, "field 'screenView'", ScreenSearchView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvTotalOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_orderNumber, "field 'tvTotalOrderNumber'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The description string only labels the lookup in ButterKnife's error message when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.ll_statistics, "method 'onFlowStatistic'");
        statisticsView = view;
        view.setOnClickListener(new FlowStatisticClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FlowFragment target = this.target;
        // A second unbind finds target already null and throws, since the first call clears it
        // before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.screenView = null;
        target.tvTotalAmount = null;
        target.tvTotalOrderNumber = null;
        target.tvTotalMoney = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Drops the listener that was built from this binding and the fragment, so the row no
        // longer holds it.
        statisticsView.setOnClickListener(null);
        statisticsView = null;
    }
}
