/*
 * Binds the views of the search screen onto a HomeSearchFragment by id and wires three click
 * listeners, each built with this binding and the fragment. The three clickable views are also
 * held here, so that unbind can detach their listeners after the fragment's fields are cleared.
 * The lookups fail if a required view is missing or has the wrong type. unbind runs only once, and
 * a second call throws IllegalStateException.
 */
package com.suke.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.suke.widget.GoodsSearchView;

import e.o.a.b.a.i_2;
import com.app.ui.main.listener.HomeDiscountClickListener;
import com.app.ui.main.listener.HomePriceClickListener;
import com.app.ui.main.listener.HomeScanSwitchClickListener;

public class HomeSearchFragment_ViewBinding implements Unbinder {

    public HomeSearchFragment target;
    /**
     * Listener-bearing views, kept apart from the fragment's fields so that unbind can still reach
     * them once those fields are null.
     */
    public View btnDiscountView,btnPriceView,scanSwitchView;

    @UiThread
    public HomeSearchFragment_ViewBinding(HomeSearchFragment target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.goods_searchview, "field 'searchView'", GoodsSearchView.class);
        target.proEditView = Utils.findRequiredView(source, R.id.home_show_product_edit, "field 'proEditView'");
        target.proSearchView = Utils.findRequiredView(source, R.id.home_show_product_search, "field 'proSearchView'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'refreshLayout'", i_2.class);
        target.proRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'proRecyclerView'", RecyclerView.class);
        View btnDiscount = Utils.findRequiredView(source, R.id.btn_goods_discount,"field 'btnDiscount' and method 'showModifyDiscountBottomSheet'");
        // Presence is checked first, then castView confirms that the view is a Button; the raw
        // View is the one that gets the listener and is kept for unbind.
        target.btnDiscount = Utils.castView(btnDiscount,R.id.btn_goods_discount,"field 'btnDiscount'", Button.class);
        btnDiscountView = btnDiscount;
        btnDiscount.setOnClickListener(new HomeDiscountClickListener(this,target));


        View btnPrice = Utils.findRequiredView(source,R.id.btn_goods_price,"field 'btnPrice' and method 'showModifyPriceBottomSheet'");
        target.btnPrice = Utils.castView(btnPrice,R.id.btn_goods_price,"field 'btnPrice'",Button.class);
        btnPriceView = btnPrice;
        btnPrice.setOnClickListener(new HomePriceClickListener(this,target));

        // Bound without a listener, so only the fragment's field needs clearing later.
        target.goodsStockList = Utils.findRequiredViewAsType(source, R.id.goods_stock_list, "field 'goodsStockList'", RecyclerView.class);


        // A click target only: the fragment has no field for it, so the reference kept here is the
        // only one used to clear its listener.
        scanSwitchView = Utils.findRequiredView(source,R.id.home_scan_switch,"method 'switchScanPage'");
        scanSwitchView.setOnClickListener(new HomeScanSwitchClickListener(this,target));

    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind fails at the guard above instead of clearing
        // the same fields again.
        this.target = null;

        target.searchView = null;
        target.proEditView = null;
        target.proSearchView = null;
        target.refreshLayout = null;
        target.proRecyclerView = null;

        target.btnDiscount = null;
        target.btnPrice = null;
        target.goodsStockList = null;

        // The fragment's fields are already null here, but the listeners are reached through this
        // binding's own fields, which still hold the views.
        btnDiscountView.setOnClickListener(null);
        btnDiscountView = null;

        btnPriceView.setOnClickListener(null);
        btnPriceView = null;

        // The scan switch has no fragment field, so this is the only place its listener is
        // removed.
        scanSwitchView.setOnClickListener(null);
        scanSwitchView = null;
    }
}
