/*
 * Forwards each click to the payment result screen's nextClick, after ButterKnife's debouncing
 * base has dropped repeat clicks that arrive before the current one's frame ends; the binding
 * argument is taken but only the target is kept.
 */
package modules.sales.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.sales.PaymentResultActivity;
import com.suke.ui.sales.PaymentResultActivity_ViewBinding;

public class NextClickListener extends DebouncingOnClickListener {

    public final PaymentResultActivity target;

    public NextClickListener(PaymentResultActivity_ViewBinding binding, PaymentResultActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.nextClick(v);
    }
}
