/*
 * Binds the views of OrderDetailActivity's layout to its fields by id, and routes the confirm
 * button's clicks to a PurchaseConfirmListener. unbind() reverses this: it nulls every bound
 * field, removes the click listener, and throws if the bindings were already cleared.
 */
package com.suke.ui.bill.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

import app.main.ui.bill.order.PurchaseConfirmListener;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a second unbind() is detected.
     */
    public OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.commonTitlebar, "field 'commonTitlebar'", CommonTitlebar.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
        target.logLayout = Utils.findRequiredViewAsType(source, R.id.logLayout, "field 'logLayout'", LinearLayout.class);
        target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goodsLayout, "field 'goodsLayout'", LinearLayout.class);
        // The description string is used in the error raised when the view is missing, naming both
        // the field and the click method.
        View view = Utils.findRequiredView(source, R.id.btnPurchaseConfirm, "field 'btnPurchaseConfirm' and method 'purchaseConfirm'");
        target.btnPurchaseConfirm = Utils.castView(view, R.id.btnPurchaseConfirm, "field 'btnPurchaseConfirm'", Button.class);
        // Kept so unbind() can remove the click listener even after the target's field is cleared.
        this.confirmButtonView = view;
        view.setOnClickListener(new PurchaseConfirmListener(this, target));
        target.purchaseOrderGroup = Utils.findRequiredViewAsType(source, R.id.purchaseOrderGroup, "field 'purchaseOrderGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) {
            // A second unbind() fails loudly instead of touching already cleared fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commonTitlebar = null;
        target.tvCategory = null;
        target.tvNumber = null;
        target.tvTotalMoney = null;
        target.infoLayout = null;
        target.logLayout = null;
        target.goodsLayout = null;
        target.btnPurchaseConfirm = null;
        target.purchaseOrderGroup = null;

        // The listener holds the target, so removing it here drops that reference from the view.
        this.confirmButtonView.setOnClickListener(null);
        this.confirmButtonView = null;
    }

    public View confirmButtonView;
}
