/*
 * Applies sizes edited in the stock dialog to the cart line at that position. The entry's colour
 * stock is replaced, the row is redrawn, and the entry is saved.
 */
package core.app.ui.shipping;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.ui.shipping.ShippingFragment;

import app.business.ui.dialog.StockEditDialog;

/** The edited sizes go into the line, which is saved. */
public class SizePickListener implements StockEditDialog.OnStockEditListener {

    public final ShippingFragment fragment;

    public SizePickListener(ShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStockEdited(int position, GoodsColorStock stock) {
        GoodsCartEntry entry = ShippingFragment.getGoodsAdapter(fragment).getItem(position);
        entry.setGoodsColorStock(stock);
        // Only this one row is rebound, and saveItem runs after the entry already holds the new
        // stock.
        ShippingFragment.getGoodsAdapter(fragment).notifyItemChanged(position);
        ShippingFragment.saveItem(fragment, entry);
    }
}
