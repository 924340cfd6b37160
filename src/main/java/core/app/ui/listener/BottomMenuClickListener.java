/*
 * Debounced click handler that passes taps on the bound view to the purchase fragment's
 * bottomMenuClick. The binding argument is not stored.
 */
package core.app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.purchase.PurchaseOrderFragment;
import com.suke.ui.purchase.PurchaseOrderFragment_ViewBinding;

public class BottomMenuClickListener extends DebouncingOnClickListener {

    public final PurchaseOrderFragment target;

    public BottomMenuClickListener(PurchaseOrderFragment_ViewBinding binding, PurchaseOrderFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.bottomMenuClick(v);
    }
}
