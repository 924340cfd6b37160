/*
 * Sends a list of PaymentEntry results to the cashier presenter's view. The loading dialog is
 * closed first in both outcomes, then the payments or the error message are passed on. When
 * getView() returns null, the whole response is dropped, including closing the dialog.
 */
package core.business.mvp.presenter;

import com.suke.entry.payment.PaymentEntry;

import java.util.List;

import app.framework.http.ResultCallback;

/** The payment methods of a sales order. */
public class OrderDetailCallback extends ResultCallback<List<PaymentEntry>> {

    public final CashierPresenterImpl presenter;

    public OrderDetailCallback(CashierPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<PaymentEntry> payments) {
        // Both branches hide the dialog before showing their result, so a response of either kind
        // ends the loading state.
        if (presenter.getView() != null) {
            presenter.getView().hideLoadingDialog();
            presenter.getView().showPayments(payments);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoadingDialog();
            presenter.getView().onPaymentError(message);
        }
    }
}
