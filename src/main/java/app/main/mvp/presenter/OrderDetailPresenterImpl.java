/*
 * Loads one order's detail through OrderApi for OrderDetailView, with onLoadingStarted before the
 * request and onLoadingFinished after it. Each callback checks the view again, since it can be
 * null when the answer arrives.
 */
package app.main.mvp.presenter;

import com.suke.entry.order.OrderDetailEntity;

import app.business.api.OrderApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.main.mvp.contract.OrderDetailPresenter;

public class OrderDetailPresenterImpl extends OrderDetailPresenter {

    @Override
    public void loadOrderDetail(String orderId) {
        // With no view, no request is sent and no loading is started.
        if (getView() == null) {
            return;
        }
        getView().onLoadingStarted();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).getOrderDetail(orderId),
                new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity data) {
                        if (getView() != null) {
                            getView().onLoadingFinished();
                            // A null detail only ends the loading, with no warning.
                            if (data != null) {
                                getView().showOrderDetail(data);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onLoadingFinished();
                            // The error code is dropped; only the message is shown.
                            getView().onWarning(message);
                        }
                    }
                });
    }
}
