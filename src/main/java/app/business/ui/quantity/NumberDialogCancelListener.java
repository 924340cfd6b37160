/*
 * Cancel action of the quantity-in count dialog. It only dismisses the dialog, so the line's count
 * stays as it was.
 */
package app.business.ui.quantity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.quantity.QuantityInFragment;

public class NumberDialogCancelListener implements QMUIDialogAction.ActionListener {

    public final QuantityInFragment fragment;

    public NumberDialogCancelListener(QuantityInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
