// Stand-in for QMUI's QMUIDialogBuilder (library not served here): title, content and a row of
// action buttons, put together by create().
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder {

    public final Context context;
    private String title;
    private final List<Object[]> actions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    public QMUIDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** addAction; prop 2 shows the text in red */
    public QMUIDialogBuilder a(int iconRes, String text, int prop, QMUIDialogAction.ActionListener listener) {
        actions.add(new Object[]{iconRes, text, prop, listener});
        return this;
    }

    public QMUIDialog create() {
        QMUIDialog dialog = new QMUIDialog(context);
        // The white background, 280dp minimum width, text sizes and 16dp paddings are fixed
        // numbers in this stub, while QMUI takes a dialog's look from its theme attributes.
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(280));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        View content = onCreateContent(dialog);
        if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!actions.isEmpty()) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                Object[] action = actions.get(i);
                Button button = new Button(context);
                button.setText((String) action[1]);
                // In this stub only prop 2 changes the colour, to plain red; every other prop gets
                // the same fixed blue, while QMUI colours each kind of action from its theme.
                button.setTextColor((int) action[2] == 2 ? Color.RED : 0xFF3478F7);
                button.setBackgroundColor(Color.TRANSPARENT);
                button.setCompoundDrawablesWithIntrinsicBounds((int) action[0], 0, 0, 0);
                QMUIDialogAction.ActionListener listener = (QMUIDialogAction.ActionListener) action[3];
                int index = i;
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, index);
                    } else {
                        dialog.dismiss();
                    }
                });
                row.addView(button);
            }
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(root);
        return dialog;
    }

    /** create and show */
    public QMUIDialog d() {
        QMUIDialog made = create();
        made.show();
        return made;
    }

    /** The part between the title and the actions. */
    protected abstract View onCreateContent(QMUIDialog dialog);

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
