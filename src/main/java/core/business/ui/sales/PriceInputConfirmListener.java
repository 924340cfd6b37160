/*
 * Applies the amount typed into a QMUI edit-text dialog to one payment. The trimmed text is parsed
 * and rounded, then stored on the PaymentEntry found under paymentId in the activity's payments.
 * The amount is passed to the row as formatPrice text, the activity's pay state is recomputed, and
 * the dialog closes last.
 */
package core.business.ui.sales;

import android.text.TextUtils;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.entry.payment.PaymentEntry;
import com.suke.ui.sales.CashierActivity;

import core.common.util.helper.AppUtils;

/** The amount typed for one payment method: kept on the payment, shown on its row. */
public class PriceInputConfirmListener implements QMUIDialogAction.ActionListener {

    public final CashierActivity activity;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final String name;
    public final SuperTextView row;
    public final String paymentId;

    public PriceInputConfirmListener(CashierActivity activity, QMUIDialog.EditTextDialogBuilder builder, String name,
                                     SuperTextView row, String paymentId) {
        this.activity = activity;
        this.builder = builder;
        this.name = name;
        this.row = row;
        this.paymentId = paymentId;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        String text = builder.inputView.getText().toString().trim();
        // Empty text or a lone "." would make parseDouble throw, so both count as 0. Other text is
        // rounded half up to cents, e.g. "12.345" becomes 12.35; text that is not a number throws
        // NumberFormatException.
        double amount = TextUtils.isEmpty(text) || ".".equals(text) ? 0 : AppUtils.round(Double.parseDouble(text));
        PaymentEntry payment = (PaymentEntry) CashierActivity.getPayments(activity).get(paymentId);
        payment.setTransactionPrice(amount);
        row.d(AppUtils.formatPrice(amount));
        // The refresh runs after the new amount is set on the payment, so the recomputed state
        // includes it.
        CashierActivity.refreshPayState(activity);
        dialog.dismiss();
    }
}
