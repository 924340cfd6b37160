/*
 * Debounced click handler that passes the tapped view to the payment-success activity's
 * printOrder. DebouncingOnClickListener drops closely repeated taps, and only the target activity
 * is stored.
 */
package core.app.ui.listener;

import android.view.View;

import com.suke.ui.purchase.PurchaseOrderPaySuccessActivity;
import com.suke.ui.purchase.PurchaseOrderPaySuccessActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class PrintOrderClickListener extends DebouncingOnClickListener {

    public final PurchaseOrderPaySuccessActivity target;

    public PrintOrderClickListener(PurchaseOrderPaySuccessActivity_ViewBinding binding, PurchaseOrderPaySuccessActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.printOrder(v);
    }
}
