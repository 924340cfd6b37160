package module.shop.listener;

import com.suke.adapter.GoodsStockEditAdapter;
import com.suke.entry.stock.GoodsColorStock;

import app.business.ui.dialog.StockEditDialog;

/**
 * The sizes edited in the stock dialog: the row takes them and goes into the cart.
 */
public class QuantityCallback implements StockEditDialog.OnStockEditListener {

    public final GoodsStockEditAdapter adapter;

    public QuantityCallback(GoodsStockEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStockEdited(int position, GoodsColorStock stock) {
        adapter.getData().set(position, stock);
        adapter.notifyItemChanged(position);
        GoodsStockEditAdapter.addToCart(adapter, position, true, null);
        GoodsStockEditAdapter.notifyCartChanged(adapter);
    }
}
