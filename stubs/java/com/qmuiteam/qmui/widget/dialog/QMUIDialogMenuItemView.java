// Stand-in for QMUI's QMUIDialogMenuItemView (library not served here): one text row of a menu dialog.
package com.qmuiteam.qmui.widget.dialog;

import android.graphics.Color;
import android.widget.TextView;

public class QMUIDialogMenuItemView extends TextView {

    public QMUIDialogMenuItemView(QMUIDialogBuilder builder, CharSequence text) {
        super(builder.context);
        setText(text);
        setTextSize(16);
        setTextColor(Color.BLACK);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }
}
