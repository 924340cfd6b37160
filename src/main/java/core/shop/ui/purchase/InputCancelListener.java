/*
 * Cancel action of the quantity input dialog: it dismisses the dialog and changes nothing in the
 * cart, so the line keeps its previous count.
 */
package core.shop.ui.purchase;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.purchase.PurchaseOrderFragment;

public class InputCancelListener implements QMUIDialogAction.ActionListener {

    public final PurchaseOrderFragment fragment;

    public InputCancelListener(PurchaseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
