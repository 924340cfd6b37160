/*
 * Applies a size edit from the stock dialog to the cart row at the given position: the row's
 * colour stock is replaced, the row is redrawn, and the entry is saved through the fragment.
 */
package core.shop.ui.purchase;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.ui.purchase.PurchaseOrderFragment;

import app.business.ui.dialog.StockEditDialog;

/** The edited sizes go into the line, which is saved. */
public class StockDialogListener implements StockEditDialog.OnStockEditListener {

    public final PurchaseOrderFragment fragment;

    public StockDialogListener(PurchaseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStockEdited(int position, GoodsColorStock stock) {
        // The row is fetched by position from the fragment's adapter, so the position must still
        // match the list.
        GoodsCartEntry entry = PurchaseOrderFragment.getAdapter(fragment).getItem(position);
        entry.setGoodsColorStock(stock);
        // Redraws only the changed row, after the stock is set so it shows the new sizes.
        PurchaseOrderFragment.getAdapter(fragment).notifyItemChanged(position);
        // Saving comes last, so the stored entry carries the new stock.
        PurchaseOrderFragment.saveEntry(fragment, entry);
    }
}
