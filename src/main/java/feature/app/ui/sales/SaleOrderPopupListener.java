/*
 * Links the sales bottom popup to the sale-order fragment; other listeners reach that fragment
 * through the public field.
 */
package feature.app.ui.sales;

import android.os.Bundle;

import com.suke.entry.CartBottomPopupData;
import com.suke.ui.sales.GoodsOrderRemarkActivity;
import com.suke.ui.sales.SaleOrderFragment;
import com.suke.ui.sales.SalesBottomPopup;

/** The sales sheet's rows act on this fragment. */
public class SaleOrderPopupListener implements SalesBottomPopup.PopupViewClickListener {

    public final SaleOrderFragment fragment;

    public SaleOrderPopupListener(SaleOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onRemarkClick(CartBottomPopupData data) {
        Bundle bundle = new Bundle();
        bundle.putString("remark", data.getRemark());
        // Starts the remark screen with the current remark under the "remark" key and request code
        // 103, both passed to navigateTo.
        fragment.navigateTo(GoodsOrderRemarkActivity.class, bundle, 103);
    }
}
