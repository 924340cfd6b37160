/*
 * Opens the order-remark screen from the shipping fragment, prefilled with the bottom sheet's
 * current remark, when the sheet's remark row is tapped.
 */
package modules.app.ui.shipping;

import android.os.Bundle;

import com.suke.entry.CartBottomPopupData;
import com.suke.ui.sales.GoodsOrderRemarkActivity;
import com.suke.ui.shipping.ShipBottomPopup;
import com.suke.ui.shipping.ShippingFragment;

/** The transfer sheet's remark row edits the remark; its other buttons reach the fragment. */
public class ShippingPopupListener implements ShipBottomPopup.PopupViewClickListener {

    public final ShippingFragment fragment;

    public ShippingPopupListener(ShippingFragment fragment) {
        this.fragment = fragment;
    }

    public void onRemarkClick(CartBottomPopupData data) {
        Bundle bundle = new Bundle();
        // A null remark is put in the bundle as null, so the remark screen opens with no text.
        bundle.putString("remark", data.getRemark());
        // Request code 101 tags the reply, so the fragment's result handling can tell this screen
        // apart from others it starts.
        fragment.navigateTo(GoodsOrderRemarkActivity.class, bundle, 101);
    }
}
