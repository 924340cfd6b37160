/*
 * Routes the held-order list's two actions to the sale order fragment: restoring goes straight to
 * the presenter's loadTemporaryOrder, while deleting first goes through the fragment's
 * confirmation dialog.
 */
package modules.sales.ui.order;

import com.suke.entry.TemporaryEntry;
import com.suke.ui.sales.SaleOrderFragment;
import com.suke.ui.sales.TemporaryBottomList;

/** Held orders: one is restored into the cart or deleted. */
public class TemporaryItemClickListener implements TemporaryBottomList.TemporaryItemClickListener {

    public final SaleOrderFragment fragment;

    public TemporaryItemClickListener(SaleOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onRestore(TemporaryEntry temporary) {
        fragment.presenter.loadTemporaryOrder(temporary);
    }

    public void onDelete(TemporaryEntry temporary) {
        fragment.confirmDeleteTemporary(temporary);
    }
}
