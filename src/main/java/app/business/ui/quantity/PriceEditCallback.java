/*
 * Turns a new cost price from the price editor into one fragment update for the goods code. The
 * update carries a discount derived from the stored cost price.
 */
package app.business.ui.quantity;

import com.suke.entry.GoodsCartEntry;
import com.suke.ui.quantity.QuantityInFragment;

import app.business.ui.dialog.PriceEditDialog;
import core.common.util.helper.AppUtils;
import modules.sales.cart.PriceModifyType;

/** The new cost price goes to every line of the goods. */
public class PriceEditCallback implements PriceEditDialog.OnPriceListener {

    public final QuantityInFragment fragment;
    public final GoodsCartEntry goods;

    public PriceEditCallback(QuantityInFragment fragment, GoodsCartEntry goods) {
        this.fragment = fragment;
        this.goods = goods;
    }

    @Override
    public void onPriceChanged(double price) {
        // The stored cost price is a string, and parseDouble throws on non-numeric text.
        double cost = Double.parseDouble(goods.getGoods().getCostPrice());
        // The discount comes from AppUtils.discountRatio of the stored cost and the new price,
        // converted by AppUtils.toDiscount.
        int discount = AppUtils.toDiscount(AppUtils.discountRatio(cost, price));
        // The update is tagged with the source of PriceModifyType.PRICE_MODIFY.
        QuantityInFragment.updateItemPrice(fragment, goods.getCode(), price, discount,
                PriceModifyType.PRICE_MODIFY.getSource());
    }
}
