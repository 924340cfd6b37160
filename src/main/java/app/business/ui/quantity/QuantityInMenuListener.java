/*
 * Handles the edit-order menu. Index 0 submits the order through the presenter, index 1 clears the
 * page, and any other index does nothing.
 */
package app.business.ui.quantity;

import com.suke.ui.quantity.QuantityInFragment;

import core.common.util.helper.AppUtils;

/** Editing an order: 保存修改 saves it, 放弃 drops the edit. */
public class QuantityInMenuListener implements AppUtils.MenuItemListener {

    public final QuantityInFragment fragment;

    public QuantityInMenuListener(QuantityInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            fragment.presenter.submitOrder();
        } else if (index == 1) {
            QuantityInFragment.clearPage(fragment);
        }
    }
}
