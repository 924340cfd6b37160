// Stand-in for a QMUI menu dialog's item (library not served here): a row and what its click tells.
package com.qmuiteam.qmui.widget.dialog;

import android.content.DialogInterface;

public class QMUIDialogMenuItem {

    final QMUIDialogMenuItemView view;
    final DialogInterface.OnClickListener listener;

    /** builder: the menu dialog the item is added to */
    public QMUIDialogMenuItem(QMUIDialogBuilder builder, QMUIDialogMenuItemView view,
                              DialogInterface.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
