/*
 * Handles the custom-price menu item. It reads the current role from the fragment, then either
 * opens the price editor for this entry with the chosen menu index or shows the no-permission
 * dialog.
 */
package core.shop.ui.purchase;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.RoleEntry;
import com.suke.ui.purchase.PurchaseOrderFragment;

import core.common.util.helper.AppUtils;

/** 自定义价格: the cost price editor, for roles that may change it. */
public class CustomPriceListener implements AppUtils.MenuItemListener {

    public final PurchaseOrderFragment fragment;
    public final GoodsCartEntry entry;

    public CustomPriceListener(PurchaseOrderFragment fragment, GoodsCartEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onItemClick(int index) {
        RoleEntry role = PurchaseOrderFragment.getRole(fragment);
        // A null role counts as allowed, as does a role whose isQuantityInPrice flag is set; any
        // other role gets the dialog instead of the editor.
        if (role == null || role.isQuantityInPrice()) {
            PurchaseOrderFragment.editPrice(fragment, entry, index);
        } else {
            PurchaseOrderFragment.showNoPermissionDialog(fragment);
        }
    }
}
