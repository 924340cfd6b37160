/*
 * Applies a price picked in the price dialog. It derives a discount from the goods' cost price and
 * the new price, then asks the fragment to update every line with this entry's code, tagged with
 * the PRICE_MODIFY source.
 */
package core.shop.ui.purchase;

import com.suke.entry.GoodsCartEntry;
import com.suke.ui.purchase.PurchaseOrderFragment;

import app.business.ui.dialog.PriceEditDialog;
import core.common.util.helper.AppUtils;
import modules.sales.cart.PriceModifyType;

/** The new cost price goes to every line of the goods. */
public class PriceEditListener implements PriceEditDialog.OnPriceListener {

    public final PurchaseOrderFragment fragment;
    public final GoodsCartEntry entry;

    public PriceEditListener(PurchaseOrderFragment fragment, GoodsCartEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onPriceChanged(double price) {
        // The cost price is stored as a string; a value that is not a number makes
        // Double.parseDouble throw.
        double cost = Double.parseDouble(entry.getGoods().getCostPrice());
        // The ratio of the new price to cost comes from AppUtils.discountRatio and is turned into
        // an integer discount by AppUtils.toDiscount.
        int discount = AppUtils.toDiscount(AppUtils.discountRatio(cost, price));
        PurchaseOrderFragment.updatePrice(fragment, entry.getCode(), price, discount,
                PriceModifyType.PRICE_MODIFY.getSource());
    }
}
