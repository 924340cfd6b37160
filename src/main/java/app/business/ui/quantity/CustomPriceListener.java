/*
 * Handles a choice in the custom price menu. It opens the cost price editor for the goods with the
 * chosen index, or shows a no-permission notice.
 */
package app.business.ui.quantity;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.RoleEntry;
import com.suke.ui.quantity.QuantityInFragment;

import core.common.util.helper.AppUtils;

/** 自定义价格: the cost price editor, for roles that may change it. */
public class CustomPriceListener implements AppUtils.MenuItemListener {

    public final QuantityInFragment fragment;
    public final GoodsCartEntry goods;

    public CustomPriceListener(QuantityInFragment fragment, GoodsCartEntry goods) {
        this.fragment = fragment;
        this.goods = goods;
    }

    @Override
    public void onItemClick(int index) {
        RoleEntry role = QuantityInFragment.getRole(fragment);
        // A missing role is let through; otherwise the role must allow changing the quantity-in
        // price.
        if (role == null || role.isQuantityInPrice()) {
            QuantityInFragment.openPriceEditor(fragment, goods, index);
        } else {
            QuantityInFragment.showNoPermissionDialog(fragment);
        }
    }
}
