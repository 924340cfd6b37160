/*
 * Binds the activity's seven display views into its fields and wires the print, bill and next
 * buttons to printOrder, orderBill and nextClick. Each button is kept in its own field so that
 * unbind can detach its listener. unbind then nulls the activity's view fields and these button
 * references, and it may run only once.
 */
package com.suke.ui.shipping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

public class ShipPaySuccessActivity_ViewBinding implements Unbinder {
  public ShipPaySuccessActivity target;

  public View printOrderView;

  public View orderBillView;

  public View nextView;

  @UiThread
  public ShipPaySuccessActivity_ViewBinding(final ShipPaySuccessActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.tvOutStore = Utils.findRequiredViewAsType(source, R.id.tvOutStore, "field 'tvOutStore'", TextView.class);
    target.tvInStore = Utils.findRequiredViewAsType(source, R.id.tvInStore, "field 'tvInStore'", TextView.class);
    target.tvShipGoods = Utils.findRequiredViewAsType(source, R.id.tvShipGoods, "field 'tvShipGoods'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // One local variable is reused for all three buttons, so each button is also saved in its own
    // field right after it is looked up.
    View view;
    view = Utils.findRequiredView(source, R.id.btnPrint, "method 'printOrder'");
    printOrderView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderBill, "method 'orderBill'");
    orderBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBill(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'nextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipPaySuccessActivity target = this.target;
    // A second unbind throws, because target is set to null before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvOutStore = null;
    target.tvInStore = null;
    target.tvShipGoods = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvState = null;

    // Each anonymous listener holds the final target, so it is removed to stop the button views
    // from keeping a reference to the activity.
    printOrderView.setOnClickListener(null);
    printOrderView = null;
    orderBillView.setOnClickListener(null);
    orderBillView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
