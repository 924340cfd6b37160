/*
 * Receives the reply to the purchase-order pre-create request. Success and failure both first hide
 * the loading dialog, then either hand the order to the view or show the server's message.
 */
package core.shop.mvp.presenter;

import com.suke.entry.order.OrderEntity;

import app.framework.http.ResultCallback;

/** The pre-created purchase order goes to the view. */
public class PurchaseOrderCallback extends ResultCallback<OrderEntity> {

    public final PurchaseOrderPresenterImpl presenter;

    public PurchaseOrderCallback(PurchaseOrderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderEntity order) {
        // The reply comes back asynchronously, so the view is re-read and checked; with no view,
        // the reply changes nothing.
        if (presenter.getView() != null) {
            presenter.getView().onConfirm();
            presenter.getView().setOrder(order);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            // Hiding comes before the message, mirroring the success branch.
            presenter.getView().onConfirm();
            presenter.getView().showErrorMessage(message);
        }
    }
}
