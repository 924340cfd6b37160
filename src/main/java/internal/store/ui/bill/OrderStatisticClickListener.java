/*
 * Forwards a click on the order statistics control to OrderFragment.onQueryOrderStatistics,
 * passing the clicked view along.
 */
package internal.store.ui.bill;

import android.view.View;

import com.suke.ui.bill.OrderFragment;
import com.suke.ui.bill.OrderFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class OrderStatisticClickListener extends DebouncingOnClickListener {

    public final OrderFragment target;

    public OrderStatisticClickListener(OrderFragment_ViewBinding binding, OrderFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs through DebouncingOnClickListener's doClick, so fast repeated taps trigger the
        // statistics query once.
        target.onQueryOrderStatistics(v);
    }
}
