/*
 * Forwards a debounced tap on the OK button to DiscountEditActivity.okClick with the tapped view.
 * The ButterKnife base ignores a second click that arrives before the first has been handled.
 */
package app.module.product.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.product.ui.DiscountEditActivity;
import com.suke.product.ui.DiscountEditActivity_ViewBinding;

/**
 * Click on the OK button of DiscountEditActivity.
 */
public class OkClickListener extends DebouncingOnClickListener {

    public final DiscountEditActivity target;

    public OkClickListener(DiscountEditActivity_ViewBinding binding, DiscountEditActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.okClick(v);
    }
}
