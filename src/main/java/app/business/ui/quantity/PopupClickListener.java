/*
 * Connects the three actions of the quantity-in bottom sheet to the fragment: submit, clear the
 * cart, and open the remark editor.
 */
package app.business.ui.quantity;

import android.os.Bundle;

import com.suke.entry.CartBottomPopupData;
import com.suke.ui.quantity.QuantityInBottomPopup;
import com.suke.ui.quantity.QuantityInFragment;
import com.suke.ui.sales.GoodsOrderRemarkActivity;

/** The quantity-in sheet: 提交 submits, 清空 empties the cart, the remark row edits the remark. */
public class PopupClickListener implements QuantityInBottomPopup.PopupClickListener {

    public final QuantityInFragment fragment;

    public PopupClickListener(QuantityInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(CartBottomPopupData data) {
        // The sheet data is not passed on; submission is handed to the fragment's onSubmitClick.
        fragment.onSubmitClick();
    }

    @Override
    public void onConfirm(CartBottomPopupData data) {
        // onConfirm is the 清空 action and empties the cart.
        QuantityInFragment.clearCart(fragment);
    }

    @Override
    public void onRemarkClick(CartBottomPopupData data) {
        Bundle bundle = new Bundle();
        // The current remark goes under the key "remark", and the remark screen is opened with
        // code 101.
        bundle.putString("remark", data.getRemark());
        fragment.navigateTo(GoodsOrderRemarkActivity.class, bundle, 101);
    }
}
