/*
 * Debounced handler that passes taps on the bound view to ShippingFragment.bottomMenuClick. The
 * binding argument is not stored.
 */
package core.app.ui.shipping;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.shipping.ShippingFragment;
import com.suke.ui.shipping.ShippingFragment_ViewBinding;

public class BottomMenuClickListener extends DebouncingOnClickListener {

    public final ShippingFragment target;

    public BottomMenuClickListener(ShippingFragment_ViewBinding binding, ShippingFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.bottomMenuClick(v);
    }
}
