/*
 * OK action of the tag-count edit dialog. It reads the trimmed input, closes the dialog, and hands
 * the parsed number for the row captured at construction to PrintTagFragment.updateItemStock.
 */
package app.shop.ui.tag;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.tag.PrintTagFragment;

/**
 * The tag count typed for a line (a whole number; empty leaves it).
 */
public class EditConfirmListener implements QMUIDialogAction.ActionListener {

    public final PrintTagFragment fragment;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final int position;

    public EditConfirmListener(PrintTagFragment fragment, QMUIDialog.EditTextDialogBuilder builder, int position) {
        this.fragment = fragment;
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        String text = builder.inputView.getText().toString().trim();
        dialog.dismiss();
        // Empty input and a lone minus sign leave the count as it was; "12" becomes 12 and "-3"
        // becomes -3.
        if (!TextUtils.isEmpty(text) && !"-".equals(text)) {
            PrintTagFragment.updateItemStock(fragment, position, Integer.parseInt(text));
        }
    }
}
