// Stand-in for QMUI's QMUIDialogAction (library not served here): the button callback of a dialog.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        /** index: the button's position among the dialog's actions */
        void onClick(QMUIDialog dialog, int index);
    }
}
