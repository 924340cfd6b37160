/*
 * Handles the response for the payment methods. On success it stores the list in the shared
 * DepositModel and then hands it to the screen's listener; on failure it passes only the message
 * on.
 */
package lib.module.member.data.model;

import app.framework.http.ResultCallback;

import com.suke.entry.payment.PaymentEntry;

import java.util.List;

import lib.module.member.ui.listener.PaymentsLoadListener;

/**
 * Answer of DepositApi.getPayments.
 */
public class PaymentsCallback extends ResultCallback<List<PaymentEntry>> {

    public final DepositModel model;
    public final PaymentsLoadListener listener;

    public PaymentsCallback(DepositModel model, PaymentsLoadListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<PaymentEntry> payments) {
        // The model is updated before the listener runs, so code reached from onSuccess already
        // finds the new list in model.payments.
        model.payments = payments;
        listener.onSuccess(payments);
    }

    @Override
    public void onError(int code, String message) {
        // On failure the model keeps whatever list it held before.
        listener.onFailed(message);
    }
}
