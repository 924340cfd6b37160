/*
 * Builds one payment row view per PaymentEntry. Tapping the row opens an amount dialog on the
 * adapter's activity, and a confirmed amount updates the row and reaches AmountListener with the
 * payment id and the row view.
 */
package app.main.payment;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.suke.R;
import com.suke.entry.payment.PaymentEntry;

import core.common.util.helper.AppUtils;

/**
 * One row per payment method: its name and amount; a tap asks for the amount.
 */
public class PaymentAdapter {

    public interface AmountListener {
        void onAmountChanged(String paymentId, double money, View itemView);
    }

    public final Activity activity;

    public PaymentAdapter(Activity activity) {
        this.activity = activity;
    }

    public View createItemView(PaymentEntry entry, LayoutInflater inflater, AmountListener listener) {
        // Inflated with a null parent, so the caller has to add the returned view to its
        // container.
        View itemView = inflater.inflate(R.layout.item_pay_record_way, null);
        SuperTextView row = itemView.findViewById(R.id.item_sale_checkout_pay_way);
        row.b(entry.getName()).d(AppUtils.formatPrice(entry.getTransactionPrice()));
        row.setOnClickListener(v -> {
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
            builder.setTitle(entry.getName());
            builder.t = "请输入金额";
            // Digits and a decimal point only, with no sign flag, so a negative amount cannot be
            // typed.
            builder.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            builder.a(0, "取消", 1, (dialog, index) -> dialog.dismiss());
            builder.a(0, "确定", 1, (dialog, index) -> {
                String text = builder.inputView.getText().toString().trim();
                // Trimmed input that is empty or just a dot counts as 0, so "" and "." both give 0
                // while "12.5" gives 12.5.
                double money = TextUtils.isEmpty(text) || ".".equals(text) ? 0 : Double.parseDouble(text);
                row.d(AppUtils.formatPrice(money));
                // The row text changes before the listener runs; cancelling leaves both untouched.
                listener.onAmountChanged(entry.getId(), money, itemView);
                dialog.dismiss();
            });
            builder.create().show();
        });
        return itemView;
    }
}
