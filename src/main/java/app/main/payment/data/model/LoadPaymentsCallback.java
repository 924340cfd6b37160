/*
 * Relays a payment method list answer: the list is saved on PaymentModel.payments and then handed
 * to PaymentListListener, while an error passes on only its message.
 */
package app.main.payment.data.model;

import com.suke.entry.payment.PaymentEntry;

import java.util.List;

import app.framework.http.ResultCallback;
import app.main.ui.more.PaymentListListener;

public class LoadPaymentsCallback extends ResultCallback<List<PaymentEntry>> {

    public final PaymentModel model;
    public final PaymentListListener listener;

    public LoadPaymentsCallback(PaymentModel model, PaymentListListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<PaymentEntry> payments) {
        // Saved before the listener runs; a failure keeps the previous list.
        model.payments = payments;
        listener.onLoaded(payments);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
