// Stand-in for the jzxiang TimePickerDialog (library not served here): a bottom dialog with a title
// bar (取消, title, confirm) over the date wheels; confirm reports the picked millis to config.r.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.config.PickerConfig;

public class TimePickerDialog extends DialogFragment {

    /** the picker's settings, set before show() */
    public PickerConfig a;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (a == null) {
            a = new PickerConfig();
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(a.g != 0 ? a.g : a.b);
        // The cancel label is fixed text in this stub, while the library's dialog takes it from
        // its picker config.
        TextView cancel = barText("取消", pad);
        TextView title = barText(a.e_3, pad);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(a.d, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(getActivity());
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TimeWheel wheel = new TimeWheel(wheels, a);

        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            long millis = wheel.millis();
            dismiss();
            if (a.r != null) {
                a.r.a(this, millis);
            }
        });
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView barText(String text, int pad) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
