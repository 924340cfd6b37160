/*
 * Takes the stock dialog's edited GoodsColorStock for a row, writes it into that cart entry,
 * redraws that one row, then has the fragment save the entry.
 */
package app.shop.ui.tag;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.ui.tag.PrintTagFragment;

import app.business.ui.dialog.StockEditDialog;

/**
 * The sizes edited in the stock dialog go into the line, which is saved.
 */
public class PriceEditCallback implements StockEditDialog.OnStockEditListener {

    public final PrintTagFragment fragment;

    public PriceEditCallback(PrintTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStockEdited(int position, GoodsColorStock stock) {
        GoodsCartEntry entry = PrintTagFragment.getCartAdapter(fragment).getItem(position);
        entry.setGoodsColorStock(stock);
        // Only the changed row is rebound, so the rest of the list keeps its state.
        PrintTagFragment.getCartAdapter(fragment).notifyItemChanged(position);
        PrintTagFragment.updateGoodsEntry(fragment, entry);
    }
}
