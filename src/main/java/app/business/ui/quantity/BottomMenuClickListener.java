/*
 * Routes taps on the quantity-in fragment's bottom menu to its bottomMenuClick with the tapped
 * view. The butterknife DebouncingOnClickListener base decides when doClick runs and drops rapid
 * repeat taps.
 */
package app.business.ui.quantity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.quantity.QuantityInFragment;
import com.suke.ui.quantity.QuantityInFragment_ViewBinding;

public class BottomMenuClickListener extends DebouncingOnClickListener {

    public final QuantityInFragment target;

    public BottomMenuClickListener(QuantityInFragment_ViewBinding binding, QuantityInFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.bottomMenuClick(v);
    }
}
