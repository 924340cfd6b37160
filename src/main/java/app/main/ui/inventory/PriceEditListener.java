package app.main.ui.inventory;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.ui.inventory.InventoryOrderFragment;

import app.business.ui.dialog.StockEditDialog;

/**
 * The counted pieces per size, back from the size dialog, go into the row and the cart.
 */
public class PriceEditListener implements StockEditDialog.OnStockEditListener {

    public final InventoryOrderFragment fragment;

    public PriceEditListener(InventoryOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStockEdited(int position, GoodsColorStock stock) {
        GoodsCartEntry entry = InventoryOrderFragment.getAdapter(fragment).getItem(position);
        entry.setGoodsColorStock(stock);
        InventoryOrderFragment.getAdapter(fragment).notifyItemChanged(position);
        fragment.saveGoodsChange(entry);
    }
}
