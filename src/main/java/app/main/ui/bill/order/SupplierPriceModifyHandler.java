package app.main.ui.bill.order;

import com.suke.ui.bill.order.OrderDetailActivity;

/**
 * After a purchase row changed, the goods are loaded again; the info rows stay.
 */
public class SupplierPriceModifyHandler {

    public final OrderDetailActivity activity;

    public SupplierPriceModifyHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onModified() {
        activity.onLoadingFinished();
        activity.skipInfo = true;
        activity.presenter.loadOrderDetail(activity.orderId);
    }

    public void onFailed(String message) {
        activity.onLoadingFinished();
        activity.onWarning(message);
    }
}
