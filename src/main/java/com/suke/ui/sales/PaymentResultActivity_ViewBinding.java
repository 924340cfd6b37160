/*
 * Connects PaymentResultActivity's layout views to its fields and click handlers. The constructor
 * finds each required view in source and assigns it to the target. It also attaches click
 * listeners to btnNext, printOrder and orderBill and keeps those three views in fields. unbind
 * reverses this work and may run only once.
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

import com.common.widget.CommonTitlebar;
import com.suke.R;

import modules.sales.ui.listener.NextClickListener;
import modules.sales.ui.listener.OrderBillClickListener;
import modules.sales.ui.listener.PrintOrderClickListener;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  public PaymentResultActivity target;

  public View view2131296368;

  public View view2131296376;

  public View view2131296346;

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // btnNext is looked up once and serves both as the field and as the click source; castView
    // checks its type.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296368 = view;
    // Each listener gets both this binding and the activity.
    view.setOnClickListener(new NextClickListener(this, target));
    target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layoutPayment, "field 'layoutPayment'", LinearLayout.class);
    // printOrder and orderBill only receive listeners and are not assigned to fields.
    view = Utils.findRequiredView(source, R.id.printOrder, "method 'printOrder'");
    view2131296376 = view;
    view.setOnClickListener(new PrintOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.orderBill, "method 'orderBill'");
    view2131296346 = view;
    view.setOnClickListener(new OrderBillClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultActivity target = this.target;
    // A second call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvMemberName = null;
    target.tvTotalPrice = null;
    target.tvRemark = null;
    target.tvName = null;
    target.btnNext = null;
    target.layoutPayment = null;

    // Detaching the listeners stops the views from holding this binding and the activity.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
