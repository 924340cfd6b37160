/*
 * Forwards a click on the bound view to target.payOrder with that view. ButterKnife's debouncing
 * base class drops rapid repeat clicks. The binding passed to the constructor is not stored.
 */
package core.business.ui.sales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.sales.CashierActivity;
import com.suke.ui.sales.CashierActivity_ViewBinding;

public class PayButtonClickListener extends DebouncingOnClickListener {

    public final CashierActivity target;

    public PayButtonClickListener(CashierActivity_ViewBinding binding, CashierActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.payOrder(v);
    }
}
