/*
 * Cancel action of the tag-count edit dialog: it only closes the dialog, so the line keeps its
 * count.
 */
package app.shop.ui.tag;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.tag.PrintTagFragment;

public class EditCancelListener implements QMUIDialogAction.ActionListener {

    public final PrintTagFragment fragment;

    public EditCancelListener(PrintTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
