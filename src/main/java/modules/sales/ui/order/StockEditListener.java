package modules.sales.ui.order;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.ui.sales.SaleOrderFragment;

import app.business.ui.dialog.StockEditDialog;

/** The edited sizes go into the line; prices and points are worked out again and it is saved. */
public class StockEditListener implements StockEditDialog.OnStockEditListener {

    public final SaleOrderFragment fragment;

    public StockEditListener(SaleOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStockEdited(int position, GoodsColorStock stock) {
        GoodsCartEntry item = fragment.goodsAdapter.getItem(position);
        item.setGoodsColorStock(stock);
        fragment.goodsAdapter.notifyItemChanged(position);
        fragment.recalculatePrices(false, false);
        fragment.saveGoods(item, false);
    }
}
