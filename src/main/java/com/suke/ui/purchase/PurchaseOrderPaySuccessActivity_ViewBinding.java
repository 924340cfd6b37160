/*
 * Binds PurchaseOrderPaySuccessActivity's title bar and remark text from a source view, and
 * attaches click listeners to the print, bill and next rows, each built from this binding and the
 * activity. The three view fields keep those rows so unbind can detach their listeners. Unbind
 * clears target first and throws if called again.
 */
package com.suke.ui.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

import core.app.ui.listener.NextClickListener;
import core.app.ui.listener.OrderBillClickListener;
import core.app.ui.listener.PrintOrderClickListener;

public class PurchaseOrderPaySuccessActivity_ViewBinding implements Unbinder {
  public PurchaseOrderPaySuccessActivity target;

  public View view2131296376;

  public View view2131296346;

  public View view2131296368;

  @UiThread
  public PurchaseOrderPaySuccessActivity_ViewBinding(final PurchaseOrderPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // findRequiredView throws if an id is missing from the source view, so the layout must contain
    // all three row ids.
    view = Utils.findRequiredView(source, R.id.print_order_ll, "method 'printOrder'");
    view2131296376 = view;
    view.setOnClickListener(new PrintOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_bill_ll, "method 'orderBill'");
    view2131296346 = view;
    view.setOnClickListener(new OrderBillClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.next_ll, "method 'nextClick'");
    view2131296368 = view;
    view.setOnClickListener(new NextClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvRemark = null;

    // Each listener is removed before its reference is dropped, so the rows no longer point back
    // at this binding.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
