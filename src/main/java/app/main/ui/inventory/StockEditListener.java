/*
 * Reads the count typed into an edit-text dialog, closes the dialog and passes the number to the
 * fragment's updateColorStock for the row position given at construction.
 */
package app.main.ui.inventory;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.inventory.InventoryOrderFragment;

/**
 * 确定 of the count dialog: every size of the colour gets the number typed (empty counts 0).
 */
public class StockEditListener implements QMUIDialogAction.ActionListener {

    public final InventoryOrderFragment fragment;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final int position;

    public StockEditListener(InventoryOrderFragment fragment, QMUIDialog.EditTextDialogBuilder builder, int position) {
        this.fragment = fragment;
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // Trimming first lets padded input parse, e.g. " 12 " becomes "12" and then 12.
        String text = builder.inputView.getText().toString().trim();
        dialog.dismiss();
        // An empty field or a lone "-" would make Integer.parseInt throw, so both count as 0; "-3"
        // still parses to -3.
        InventoryOrderFragment.updateColorStock(fragment, position,
                TextUtils.isEmpty(text) || "-".equals(text) ? 0 : Integer.parseInt(text));
    }
}
