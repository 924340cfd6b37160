/*
 * Reads the count typed into the edit-text dialog, closes the dialog, and passes the number for
 * the remembered row to ShippingFragment.onSizePickListener.
 */
package core.app.ui.shipping;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.shipping.ShippingFragment;

/** The count typed for a line without sizes (empty leaves it). */
public class StockConfirmListener implements QMUIDialogAction.ActionListener {

    public final ShippingFragment fragment;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final int position;

    public StockConfirmListener(ShippingFragment fragment, QMUIDialog.EditTextDialogBuilder builder, int position) {
        this.fragment = fragment;
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // Trimming means input made only of spaces counts as empty.
        String text = builder.inputView.getText().toString().trim();
        dialog.dismiss();
        // A lone "-" is also skipped, because Integer.parseInt throws NumberFormatException on it;
        // "-3" passes through as -3.
        if (!TextUtils.isEmpty(text) && !"-".equals(text)) {
            ShippingFragment.onSizePickListener(fragment, position, Integer.parseInt(text));
        }
    }
}
