package app.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * The app's prompts: a message with 取消/确定, and a one-line input with 取消/确定.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnInputListener {
        void onInput(AlertDialog dialog, boolean confirmed, String text);
    }

    public final Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * 确定 closes the dialog and calls the listener (when there is one).
     */
    public AlertDialog show(String title, String message, OnConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }

    /**
     * An input of at most maxLength characters; 确定 with some text closes the dialog and hands
     * the trimmed text to the listener, with empty text it only closes.
     */
    public AlertDialog showInput(String title, String hint, int maxLength, OnInputListener listener) {
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty() && listener != null) {
                        listener.onInput(shown[0], true, text);
                    }
                })
                .show();
        return shown[0];
    }
}
