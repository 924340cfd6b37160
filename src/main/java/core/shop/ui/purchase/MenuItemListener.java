/*
 * Handles the two-item edit menu: index 0 submits the cart through the fragment's presenter, index
 * 1 resets the order, and any other index does nothing.
 */
package core.shop.ui.purchase;

import com.suke.ui.purchase.PurchaseOrderFragment;

import core.common.util.helper.AppUtils;

/** Editing an order: 保存修改 saves it, 放弃 drops the edit. */
public class MenuItemListener implements AppUtils.MenuItemListener {

    public final PurchaseOrderFragment fragment;

    public MenuItemListener(PurchaseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            fragment.presenter.submitOrder();
        } else if (index == 1) {
            PurchaseOrderFragment.resetOrder(fragment);
        }
    }
}
