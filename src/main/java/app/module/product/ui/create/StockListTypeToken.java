package app.module.product.ui.create;

import com.google.gson.reflect.TypeToken;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.product.ui.create.GoodsStockSetActivity;

import java.util.List;

/**
 * The JSON type of the colour stock list in the cache.
 */
public class StockListTypeToken extends TypeToken<List<GoodsColorStock>> {

    public StockListTypeToken(GoodsStockSetActivity activity) {
    }
}
