/*
 * Receives a page of payment details and stores its list in the shared OrderDetail, then hands the
 * same list to OrderDetailListener. Errors go straight to the listener without touching the model.
 */
package modules.sales.mvp.model;

import com.common.entry.RspListData;
import com.suke.entry.payment.PaymentDetail;

import app.framework.http.ResultCallback;
import modules.sales.mvp.presenter.OrderDetailListener;

public class OrderDetailSubscriber extends ResultCallback<RspListData<PaymentDetail>> {

    public final OrderDetail model;
    public final OrderDetailListener listener;

    public OrderDetailSubscriber(OrderDetail model, OrderDetailListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(RspListData<PaymentDetail> page) {
        // The model is written before the listener runs, so model.payments is already current
        // during onPayments. A null page sets it to null.
        model.payments = page == null ? null : page.getList();
        listener.onPayments(model.payments);
    }

    @Override
    public void onError(int code, String message) {
        listener.onError(message);
    }
}
