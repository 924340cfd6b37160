/*
 * Handles the discount action sheet for the goods being edited. Position 1 hands off to the
 * fragment's discount input, and any other position restores the discount given at construction.
 * Restoring updates the goods, the prices shown and the price-modify source.
 */
package ext.app.ui.home.listener;

import com.suke.entry.GoodsEntry;
import com.suke.ui.main.fragment.HomeSearchFragment;

import app.common.dialog.ActionSheetDialog;
import core.common.util.helper.AppUtils;
import modules.sales.cart.PriceModifyType;

/**
 * "初始折扣" (0) puts the goods' own discount back; "自定义折扣" (1) asks for one.
 */
public class DiscountSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final HomeSearchFragment fragment;
    public final int discount;
    /**
     * The discount and price are fixed when the sheet is built; the restore path uses these
     * values, not ones read at click time.
     */
    public final double price;

    public DiscountSheetListener(HomeSearchFragment fragment, int discount, double price) {
        this.fragment = fragment;
        this.discount = discount;
        this.price = price;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 1) {
            HomeSearchFragment.editDiscount(fragment);
            return;
        }
        GoodsEntry goods = HomeSearchFragment.getCurrentGoods(fragment);
        // Clearing the modify flag and setting editDiscount back marks the goods as carrying its
        // original discount again.
        goods.setModifyDiscount(false);
        goods.setEditDiscount(discount);
        double discountPrice = AppUtils.discountPrice(price, discount);
        HomeSearchFragment.updateDoubleDiscount(fragment, false);
        fragment.updateDiscountButton(discount);
        fragment.updatePriceDisplay(price, discountPrice, discountPrice);
        // The DISCOUNT_MODIFY source is recorded last, after the prices on screen have been
        // updated.
        HomeSearchFragment.updatePriceModify(fragment, PriceModifyType.DISCOUNT_MODIFY.getSource());
    }
}
