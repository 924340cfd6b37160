/*
 * Opens the whole-order reduction input when its row is tapped, passing the total the sale
 * fragment calculates with the argument true.
 */
package feature.app.ui.sales;

import com.allen.library.SuperTextView;
import com.suke.ui.sales.SalesBottomPopup;

/** 整单减除: the amount input, up to the order's total. */
public class ReducerPriceClickListener implements SuperTextView.OnSuperTextViewClickListener {

    public final SalesBottomPopup popup;

    public ReducerPriceClickListener(SalesBottomPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(SuperTextView view) {
        // Without a click listener on the popup the tap does nothing.
        if (SalesBottomPopup.getClickListener(popup) != null) {
            // The popup's listener is cast to SaleOrderPopupListener to reach its fragment; a
            // listener of any other type would throw ClassCastException.
            SaleOrderPopupListener listener = (SaleOrderPopupListener) SalesBottomPopup.getClickListener(popup);
            listener.fragment.showReduceInput(listener.fragment.calculateTotalPrice(true));
        }
    }
}
