package app.common.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Message dialogs: a confirm with 确定/取消 (or the texts given), or an alert with one button. The
 * callbacks may be null; each button closes the dialog first.
 */
public class ConfirmDialog {

    public interface Callback {
        void onClick();
    }

    public final Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public QMUIDialog show(String title, String message, Callback onConfirm) {
        return confirm(true, title, message, "确定", "取消", onConfirm, null);
    }

    public QMUIDialog confirm(String title, String message, Callback onConfirm) {
        return show(title, message, onConfirm);
    }

    public QMUIDialog alert(String title, String message, Callback onConfirm) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.t = message;
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.a(0, "确定", 0, (dialog, index) -> click(dialog, onConfirm));
        QMUIDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public QMUIDialog confirm(boolean cancelable, String title, String message, String ok, String cancel,
                              Callback onConfirm, Callback onCancel) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.t = message;
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.a(0, cancel, 0, (dialog, index) -> click(dialog, onCancel));
        builder.a(0, ok, 0, (dialog, index) -> click(dialog, onConfirm));
        QMUIDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void click(QMUIDialog dialog, Callback callback) {
        dialog.dismiss();
        if (callback != null) {
            callback.onClick();
        }
    }
}
