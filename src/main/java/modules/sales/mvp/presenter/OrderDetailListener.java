/*
 * Presenter-side receiver for the payment-detail load. On payments or on error, it hides the
 * view's progress first and then shows the list or the message. It skips both when the view has
 * detached.
 */
package modules.sales.mvp.presenter;

import com.suke.entry.payment.PaymentDetail;

import java.util.List;

public class OrderDetailListener {

    public final PaymentResultPresenterImpl presenter;

    public OrderDetailListener(PaymentResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onPayments(List<PaymentDetail> payments) {
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
            presenter.getView().showPayments(payments);
        }
    }

    public void onError(String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
            presenter.getView().showMessage(message);
        }
    }
}
