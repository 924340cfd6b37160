/*
 * Forwards a tap to the order detail activity's purchaseConfirm; DebouncingOnClickListener drops a
 * tap that follows another too quickly.
 */
package app.main.ui.bill.order;

import android.view.View;

import com.suke.ui.bill.order.OrderDetailActivity;
import com.suke.ui.bill.order.OrderDetailActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class PurchaseConfirmListener extends DebouncingOnClickListener {

    public final OrderDetailActivity target;

    public PurchaseConfirmListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.purchaseConfirm();
    }
}
