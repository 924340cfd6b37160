/*
 * Handles the edit-order menu by index: 0 asks the fragment's presenter to update the order, 1 has
 * the fragment reset its order, and any other index is ignored.
 */
package modules.sales.ui.order;

import com.suke.ui.sales.SaleOrderFragment;

import core.common.util.helper.AppUtils;

/** Editing an order: 保存修改 saves it, 放弃 drops the edit. */
public class CartEditListener implements AppUtils.MenuItemListener {

    public final SaleOrderFragment fragment;

    public CartEditListener(SaleOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            fragment.presenter.updateOrder();
        } else if (index == 1) {
            fragment.resetOrder();
        }
    }
}
