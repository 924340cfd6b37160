package modules.sales.ui.order;

import com.suke.entry.GoodsCartEntry;
import com.suke.ui.sales.SaleOrderFragment;

import app.business.ui.dialog.PriceEditDialog;
import core.common.util.helper.AppUtils;
import modules.sales.cart.PriceModifyType;

/** A typed price becomes the goods' discount on its tag price (约 when it is not a whole 折). */
public class PriceEditListener implements PriceEditDialog.OnPriceListener {

    public final SaleOrderFragment fragment;
    public final GoodsCartEntry goods;

    public PriceEditListener(SaleOrderFragment fragment, GoodsCartEntry goods) {
        this.fragment = fragment;
        this.goods = goods;
    }

    @Override
    public void onPriceChanged(double price) {
        double ratio = AppUtils.discountRatio(goods.getOriginPrice(), price);
        fragment.updateGoodsDiscount(goods.getCode(), price, AppUtils.toDiscount(ratio), true,
                AppUtils.hasDecimal(ratio), PriceModifyType.PRICE_MODIFY.getSource());
    }
}
