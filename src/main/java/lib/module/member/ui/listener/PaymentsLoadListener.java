/*
 * Handles the loaded payment methods for the deposit screen: it closes the progress dialog, then
 * passes the list to the activity to build the rows, or shows the error message.
 */
package lib.module.member.ui.listener;

import com.suke.entry.payment.PaymentEntry;
import com.suke.member.ui.details.VipDepositActivity;

import java.util.List;

/**
 * One amount row per payment method.
 */
public class PaymentsLoadListener {

    public final VipDepositActivity activity;

    public PaymentsLoadListener(VipDepositActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(List<PaymentEntry> payments) {
        // The dialog is dismissed first on both outcomes.
        activity.dismissDialog();
        VipDepositActivity.showPayments(activity, payments);
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
