/*
 * Handles the discount menu of one cart line, whose goods, restore discount and percent are fixed
 * when the menu is built. Index 1 opens the discount editor and other indexes do nothing.
 */
package modules.sales.ui.order;

import com.suke.entry.GoodsCartEntry;
import com.suke.ui.sales.SaleOrderFragment;

import core.common.util.helper.AppUtils;
import modules.sales.cart.PriceModifyType;

/** 初始折扣 puts the goods' own discount back; 自定义折扣 asks for one. */
public class DiscountOptionListener implements AppUtils.MenuItemListener {

    public final SaleOrderFragment fragment;
    public final GoodsCartEntry goods;
    public final int goodsDiscount;
    public final int percent;

    public DiscountOptionListener(SaleOrderFragment fragment, GoodsCartEntry goods, int goodsDiscount, int percent) {
        this.fragment = fragment;
        this.goods = goods;
        this.goodsDiscount = goodsDiscount;
        this.percent = percent;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            // Index 0 recomputes the price from the origin price and the captured percent, then
            // writes it with goodsDiscount as the line's discount, both flags false and tagged as
            // a discount change.
            double price = AppUtils.discountPrice(goods.getOriginPrice(), percent);
            fragment.updateGoodsDiscount(goods.getCode(), price, goodsDiscount, false, false,
                    PriceModifyType.DISCOUNT_MODIFY.getSource());
        } else if (index == 1) {
            fragment.showDiscountEdit(goods, index);
        }
    }
}
