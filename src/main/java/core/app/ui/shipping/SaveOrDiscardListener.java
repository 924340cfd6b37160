/*
 * Handles the two-item edit menu. Index 0 calls submitOrder on the fragment's presenter, index 1
 * resets the shipping screen, and any other index does nothing.
 */
package core.app.ui.shipping;

import com.suke.ui.shipping.ShippingFragment;

import core.common.util.helper.AppUtils;

/** Editing a saved transfer: 保存修改 saves it, 放弃 drops the edit. */
public class SaveOrDiscardListener implements AppUtils.MenuItemListener {

    public final ShippingFragment fragment;

    public SaveOrDiscardListener(ShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            fragment.presenter.submitOrder();
        } else if (index == 1) {
            ShippingFragment.resetShipping(fragment);
        }
    }
}
