/*
 * Confirm action of the count dialog for a line without sizes. It reads the builder's input and
 * updates the count of the line at the stored position.
 */
package app.business.ui.quantity;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.quantity.QuantityInFragment;

/** The count typed for a line without sizes (empty leaves it). */
public class NumberDialogCallback implements QMUIDialogAction.ActionListener {

    public final QuantityInFragment fragment;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final int position;

    public NumberDialogCallback(QuantityInFragment fragment, QMUIDialog.EditTextDialogBuilder builder, int position) {
        this.fragment = fragment;
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        String text = builder.inputView.getText().toString().trim();
        // The dialog closes before the text is checked, so it is gone whatever was typed.
        dialog.dismiss();
        // Empty text or a lone minus leaves the count unchanged; other text is parsed as an int,
        // e.g. "5" sets the count to 5.
        if (!TextUtils.isEmpty(text) && !"-".equals(text)) {
            QuantityInFragment.updateItemStock(fragment, position, Integer.parseInt(text));
        }
    }
}
