/*
 * Closes the QMUI dialog it is attached to and does nothing else. No payment amount is written and
 * the pay state is not refreshed.
 */
package core.business.ui.sales;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.sales.CashierActivity;

public class PriceInputCancelListener implements QMUIDialogAction.ActionListener {

    public final CashierActivity activity;

    public PriceInputCancelListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
