/*
 * Confirm action of the count dialog: reads the trimmed text, closes the dialog, then sets the
 * count of the line at the captured position through the fragment.
 */
package modules.sales.ui.order;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.sales.SaleOrderFragment;

/** The count typed for a line without sizes (signed; empty leaves it). */
public class PriceInputConfirmListener implements QMUIDialogAction.ActionListener {

    public final SaleOrderFragment fragment;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final int position;

    public PriceInputConfirmListener(SaleOrderFragment fragment, QMUIDialog.EditTextDialogBuilder builder, int position) {
        this.fragment = fragment;
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        String text = builder.inputView.getText().toString().trim();
        dialog.dismiss();
        // Empty text or a lone minus sign leaves the line unchanged; other text goes to
        // Integer.parseInt, so "-2" sets -2 and text such as "1.5" throws NumberFormatException.
        if (!TextUtils.isEmpty(text) && !"-".equals(text)) {
            fragment.updateStockNumber(position, Integer.parseInt(text));
        }
    }
}
