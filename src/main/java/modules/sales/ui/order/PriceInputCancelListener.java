/*
 * Cancel action of a QMUI dialog: it only dismisses the dialog, so nothing typed there reaches the
 * fragment.
 */
package modules.sales.ui.order;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.sales.SaleOrderFragment;

public class PriceInputCancelListener implements QMUIDialogAction.ActionListener {

    public final SaleOrderFragment fragment;

    public PriceInputCancelListener(SaleOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
