package app.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * A message with 确定 (and 取消 where asked), or a one-line input with 取消/确定; the listener
 * hears of 确定 only.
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

    public AlertDialog show(String title, String message, OnConfirmListener listener) {
        return showCustom(true, title, message, "确定", "取消", listener);
    }

    public AlertDialog showCustom(boolean cancelable, String title, String message, String ok, String cancel,
                                  OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, (dialog, which) -> dialog.dismiss());
        }
        return builder.show();
    }

    /**
     * An input of at most maxLength characters; 确定 with some text hands the trimmed text to the
     * listener, with empty text it only closes.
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
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty() && listener != null) {
                        listener.onInput(shown[0], true, text);
                    }
                })
                .show();
        return shown[0];
    }

    /** A question: the listeners hear of 确定 and 取消. */
    public AlertDialog confirm(boolean cancelable, String title, String message, String ok, String cancel,
                               OnConfirmListener listener) {
        return confirm(cancelable, title, message, ok, cancel, listener, null);
    }

    public AlertDialog confirm(boolean cancelable, String title, String message, String ok, String cancel,
                               OnConfirmListener listener, OnConfirmListener cancelListener) {
        AlertDialog dialog = showCustom(cancelable, title, message, ok, cancel, listener);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onConfirm();
            }
        });
        return dialog;
    }

    /** A question with 确定 and 取消. */
    public AlertDialog confirm(String title, String message, OnConfirmListener listener) {
        return show(title, message, listener);
    }

    /** A notice with 确定 only. */
    public AlertDialog alert(String title, String message, OnConfirmListener listener) {
        return showCustom(true, title, message, "确定", null, listener);
    }

    /** A menu row's choice (the row's position). */
    public interface ConfirmCallback {
        void onClick(int position);
    }

    /** Closes the menu dialog and hands the chosen row to the callback. */
    public static void dispatchClick(ConfirmCallback callback, DialogInterface dialog, int position) {
        dialog.dismiss();
        callback.onClick(position);
    }
}
