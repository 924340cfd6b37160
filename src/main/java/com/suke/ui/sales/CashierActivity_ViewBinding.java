/*
 * Connects a CashierActivity's view fields to the views in an inflated layout by id, and sends
 * pay-button clicks to a PayButtonClickListener. unbind clears the same fields and the click
 * listener, and it may run only once per binding.
 */
package com.suke.ui.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.common.widget.CommonTitlebar;
import com.suke.R;

import core.business.ui.sales.PayButtonClickListener;

public class CashierActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  public CashierActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View viewBtnPay;

  @UiThread
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing, and the typed lookups also check the view's class;
    // the quoted text names the field in that failure.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.layoutVip = Utils.findRequiredView(source, R.id.layout_vip, "field 'layoutVip'");
    target.tvRawTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_raw_total_price, "field 'tvRawTotalPrice'", TextView.class);
    target.tvPayTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_price, "field 'tvPayTotalPrice'", TextView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", SuperTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvReducerPrice = Utils.findRequiredViewAsType(source, R.id.tv_reducer_price, "field 'tvReducerPrice'", TextView.class);
    target.layoutPament = Utils.findRequiredViewAsType(source, R.id.layout_pament, "field 'layoutPament'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'payOrder'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // Clicks go through PayButtonClickListener, which receives this binding and the activity.
    view.setOnClickListener(new PayButtonClickListener(this, target));
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.layoutVip = null;
    target.tvRawTotalPrice = null;
    target.tvPayTotalPrice = null;
    target.tvTopName = null;
    target.tvDiscount = null;
    target.tvReducerPrice = null;
    target.layoutPament = null;
    target.btnPay = null;
    target.tvOrderNo = null;

    // Removing the listener stops later clicks from reaching the released activity.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
