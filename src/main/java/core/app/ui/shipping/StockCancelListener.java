/*
 * Dialog action that only dismisses its dialog and leaves the cart line as it was.
 */
package core.app.ui.shipping;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.shipping.ShippingFragment;

public class StockCancelListener implements QMUIDialogAction.ActionListener {

    public final ShippingFragment fragment;

    public StockCancelListener(ShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
