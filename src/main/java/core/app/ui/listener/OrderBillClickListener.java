/*
 * Debounced click handler that passes the tapped view to the payment-success activity's orderBill.
 * DebouncingOnClickListener drops closely repeated taps, and the binding object is not kept.
 */
package core.app.ui.listener;

import android.view.View;

import com.suke.ui.purchase.PurchaseOrderPaySuccessActivity;
import com.suke.ui.purchase.PurchaseOrderPaySuccessActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class OrderBillClickListener extends DebouncingOnClickListener {

    public final PurchaseOrderPaySuccessActivity target;

    public OrderBillClickListener(PurchaseOrderPaySuccessActivity_ViewBinding binding, PurchaseOrderPaySuccessActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.orderBill(v);
    }
}
