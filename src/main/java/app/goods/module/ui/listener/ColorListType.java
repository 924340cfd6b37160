package app.goods.module.ui.listener;

import com.google.gson.reflect.TypeToken;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.product.ui.create.CreateGoodsActivity;

import java.util.List;

/**
 * The JSON type of the colour stock list handed to the stock screen.
 */
public class ColorListType extends TypeToken<List<GoodsColorStock>> {

    public ColorListType(CreateGoodsActivity activity) {
    }
}
