/*
 * Unwraps a paged PaymentEntry response for the cashier presenter's view. The loading dialog is
 * hidden, then the page's list is shown. Errors hide the dialog and report their message through
 * onLoadError. Nothing happens when getView() returns null.
 */
package core.business.mvp.presenter;

import com.common.entry.RspListData;
import com.suke.entry.payment.PaymentEntry;

import app.framework.http.ResultCallback;

/** A page of the shop's payment methods. */
public class OrderPageCallback extends ResultCallback<RspListData<PaymentEntry>> {

    public final CashierPresenterImpl presenter;

    public OrderPageCallback(CashierPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RspListData<PaymentEntry> page) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoadingDialog();
            // A null page becomes a null list rather than a NullPointerException, so showPayments
            // can receive null here.
            presenter.getView().showPayments(page == null ? null : page.getList());
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoadingDialog();
            presenter.getView().onLoadError(message);
        }
    }
}
