/*
 * Attaches OrderFragment's view fields to the views in its layout and clears them on unbind, the
 * same way FlowFragment_ViewBinding does. The one view found under ll_statistics serves twice: it
 * is cast into the ivRightArrow field and it also gets an OrderStatisticClickListener. unbind
 * nulls every field, including ivRightArrow, and removes that listener.
 */
package com.suke.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;

import internal.store.ui.bill.OrderStatisticClickListener;

public class OrderFragment_ViewBinding implements Unbinder {
    public OrderFragment target;

    /**
     * Holds the same view as ivRightArrow, so unbind can still remove its listener after the field
     * is cleared.
     */
    public View statisticsView;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        target.screenView = Utils.findRequiredViewAsType(source, R.id.screenView, "field 'screenView'", ScreenSearchView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvTotalOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_orderNumber, "field 'tvTotalOrderNumber'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        // One lookup serves both the field and the click target, so its description names both for
        // the error message.
        view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'ivRightArrow' and method 'onQueryOrderStatistics'");
        // castView throws if the view under ll_statistics is not an ImageView, so binding succeeds
        // only while the layout keeps that type.
        target.ivRightArrow = Utils.castView(view, R.id.ll_statistics, "field 'ivRightArrow'", ImageView.class);
        statisticsView = view;
        view.setOnClickListener(new OrderStatisticClickListener(this,target));
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // Calling unbind twice throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.screenView = null;
        target.tvTotalAmount = null;
        target.tvTotalOrderNumber = null;
        target.tvTotalMoney = null;
        target.ivRightArrow = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Listener removal goes through statisticsView, since target.ivRightArrow was already set
        // to null above.
        statisticsView.setOnClickListener(null);
        statisticsView = null;
    }
}
