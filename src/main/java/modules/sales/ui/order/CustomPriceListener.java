/*
 * Menu callback for one cart line's custom price: the picked index is passed unchanged, with the
 * goods captured at construction, to the fragment's price editor, so the fragment decides what
 * each entry means.
 */
package modules.sales.ui.order;

import com.suke.entry.GoodsCartEntry;
import com.suke.ui.sales.SaleOrderFragment;

import core.common.util.helper.AppUtils;

/** 自定义价格 */
public class CustomPriceListener implements AppUtils.MenuItemListener {

    public final SaleOrderFragment fragment;
    public final GoodsCartEntry goods;

    public CustomPriceListener(SaleOrderFragment fragment, GoodsCartEntry goods) {
        this.fragment = fragment;
        this.goods = goods;
    }

    @Override
    public void onItemClick(int index) {
        fragment.showPriceEdit(goods, index);
    }
}
