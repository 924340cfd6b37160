/*
 * Owns one Dialog built from dialog_loading and reuses it for every tip. showTip switches between
 * spinner and icon, sets the text and shows the dialog only if it is hidden. dismissTip hides it,
 * and release dismisses it and drops the Dialog, after which any further call hits a null dialog.
 */
package com.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.jzw.helper.picture.PictureSpinView;
import com.suke.R;

/**
 * HUD tip: a spinner while loading, or an icon for info, success, warning and error, over a line
 * of text.
 */
public class LoadingDialog {

    /**
     * Indexed by showTip's type. Slot 1 is 0 because the loading type shows the spinner and never
     * reads this array.
     */
    public static final int[] ICONS = {R.drawable.ic_tip_info, 0, R.drawable.ic_tip_success,
            R.drawable.ic_tip_warning, R.drawable.ic_tip_error};

    public Dialog dialog;
    public PictureSpinView spinView;
    public ImageView iconView;
    public TextView textView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        // Touches outside the tip do not close it; the back key is left at the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        spinView = dialog.findViewById(R.id.loading_spin);
        iconView = dialog.findViewById(R.id.loading_icon);
        textView = dialog.findViewById(R.id.loading_text);
    }

    /**
     * Type 0 info, 1 loading, 2 success, 3 warning, 4 error.
     */
    public void showTip(String text, int type) {
        boolean loading = type == 1;
        spinView.setVisibility(loading ? View.VISIBLE : View.GONE);
        iconView.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (!loading) {
            // Any type other than 0 to 4 throws ArrayIndexOutOfBoundsException here, for example
            // type 5 or -1.
            iconView.setImageResource(ICONS[type]);
        }
        textView.setText(text);
        // Calling showTip again while the dialog is visible only updates the views, so a loading
        // tip can turn into a success tip in place.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissTip() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void release() {
        dismissTip();
        dialog = null;
    }
}
