/*
 * Forwards each click to the sale order fragment's floating button handler, after ButterKnife's
 * debouncing base has dropped repeat clicks that arrive before the current one's frame ends; only
 * the target is kept.
 */
package modules.sales.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.sales.SaleOrderFragment;
import com.suke.ui.sales.SaleOrderFragment_ViewBinding;

public class FabClickListener extends DebouncingOnClickListener {

    public final SaleOrderFragment target;

    public FabClickListener(SaleOrderFragment_ViewBinding binding, SaleOrderFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onFabClick(v);
    }
}
