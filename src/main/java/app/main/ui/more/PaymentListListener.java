/*
 * Takes the outcome of loading PayActivity's payment list. Both paths dismiss the loading dialog
 * first; a success refreshes the payment items with the list, and a failure only toasts the
 * message.
 */
package app.main.ui.more;

import com.suke.entry.payment.PaymentEntry;
import com.suke.ui.more.PayActivity;

import java.util.List;

public class PaymentListListener {

    public final PayActivity activity;

    public PaymentListListener(PayActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(List<PaymentEntry> payments) {
        activity.dismissDialog();
        PayActivity.refreshPaymentItems(activity, payments);
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
