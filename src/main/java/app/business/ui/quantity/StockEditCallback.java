/*
 * Receives the colour edited in StockEditDialog and stores it on the cart line at that position.
 */
package app.business.ui.quantity;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.ui.quantity.QuantityInFragment;

import app.business.ui.dialog.StockEditDialog;

/** The edited sizes go into the line, which is saved. */
public class StockEditCallback implements StockEditDialog.OnStockEditListener {

    public final QuantityInFragment fragment;

    public StockEditCallback(QuantityInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStockEdited(int position, GoodsColorStock stock) {
        GoodsCartEntry goods = QuantityInFragment.getAdapter(fragment).getItem(position);
        goods.setGoodsColorStock(stock);
        // The row at that position is redrawn first, and then the line is passed to saveGoods.
        QuantityInFragment.getAdapter(fragment).notifyItemChanged(position);
        QuantityInFragment.saveGoods(fragment, goods);
    }
}
