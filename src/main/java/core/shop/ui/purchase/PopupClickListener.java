/*
 * Handles the purchase bottom sheet's actions. Submit opens the fragment's edit menu instead of
 * posting the order here, confirm empties the cart, and the remark row opens the remark screen
 * with the current remark.
 */
package core.shop.ui.purchase;

import android.os.Bundle;

import com.suke.entry.CartBottomPopupData;
import com.suke.ui.purchase.PurchaseOrderFragment;
import com.suke.ui.quantity.QuantityInBottomPopup;
import com.suke.ui.sales.GoodsOrderRemarkActivity;

/** The purchase sheet: 提交 submits, 清空 empties the cart, the remark row edits the remark. */
public class PopupClickListener implements QuantityInBottomPopup.PopupClickListener {

    public final PurchaseOrderFragment fragment;

    public PopupClickListener(PurchaseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(CartBottomPopupData data) {
        // The order is not sent here; the edit menu comes first.
        fragment.showEditMenu();
    }

    @Override
    public void onConfirm(CartBottomPopupData data) {
        PurchaseOrderFragment.clearCart(fragment);
    }

    @Override
    public void onRemarkClick(CartBottomPopupData data) {
        Bundle bundle = new Bundle();
        bundle.putString("remark", data.getRemark());
        // The current remark goes under the key "remark", and request code 101 is passed along
        // with the navigation.
        fragment.navigateTo(GoodsOrderRemarkActivity.class, bundle, 101);
    }
}
