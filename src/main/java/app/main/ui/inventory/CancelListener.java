/*
 * Dialog action for the stocktake fragment whose click only dismisses the dialog it came from; the
 * fragment handed in is stored but the click does not touch it.
 */
package app.main.ui.inventory;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.inventory.InventoryOrderFragment;

public class CancelListener implements QMUIDialogAction.ActionListener {

    public final InventoryOrderFragment fragment;

    public CancelListener(InventoryOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
