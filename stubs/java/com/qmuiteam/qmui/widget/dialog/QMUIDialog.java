// Stand-in for QMUI's QMUIDialog and its builders (library not served here): a plain Dialog with a
// title, a message, an input, a menu or a custom layout, and action buttons.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A dialog showing a message. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder {
        /** message */
        public String t;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            TextView message = new TextView(context);
            message.setText(t);
            message.setTextSize(15);
            message.setTextColor(Color.DKGRAY);
            message.setPadding(dp(16), dp(12), dp(16), dp(8));
            return message;
        }
    }

    /** A dialog with one text input. */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder {
        /** placeholder, shown as the input's hint */
        public String t;
        public int inputType = InputType.TYPE_CLASS_TEXT;
        /** the input, made by create() */
        public EditText inputView;

        public EditTextDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            inputView = new EditText(context);
            inputView.setHint(t);
            inputView.setInputType(inputType);
            LinearLayout box = new LinearLayout(context);
            box.setPadding(dp(16), dp(12), dp(16), dp(8));
            box.addView(inputView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return box;
        }
    }

    /** A dialog listing items; a click on one tells its listener the item's index. */
    public static class MenuDialogBuilder extends QMUIDialogBuilder {
        /** the items, in order */
        public final List<QMUIDialogMenuItem> t = new ArrayList<>();

        public MenuDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < t.size(); i++) {
                QMUIDialogMenuItem item = t.get(i);
                if (item.view.getParent() != null) {
                    ((LinearLayout) item.view.getParent()).removeView(item.view);
                }
                int index = i;
                item.view.setOnClickListener(v -> item.listener.onClick(dialog, index));
                list.addView(item.view);
            }
            return list;
        }
    }

    /** A dialog around a layout of the caller's, with the title and actions when given. */
    public static class CustomDialogBuilder extends QMUIDialogBuilder {
        public int childLayoutId;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            return LayoutInflater.from(context).inflate(childLayoutId, new LinearLayout(context), false);
        }
    }
}
