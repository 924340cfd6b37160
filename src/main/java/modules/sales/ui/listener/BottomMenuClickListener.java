/*
 * Forwards each click to the sale order fragment's bottom menu handler, after ButterKnife's
 * debouncing base has dropped repeat clicks that arrive before the current one's frame ends; the
 * binding argument is taken but only the target is kept.
 */
package modules.sales.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.sales.SaleOrderFragment;
import com.suke.ui.sales.SaleOrderFragment_ViewBinding;

public class BottomMenuClickListener extends DebouncingOnClickListener {

    public final SaleOrderFragment target;

    public BottomMenuClickListener(SaleOrderFragment_ViewBinding binding, SaleOrderFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.bottomMenuClick(v);
    }
}
