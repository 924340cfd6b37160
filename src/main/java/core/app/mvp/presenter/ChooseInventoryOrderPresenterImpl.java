/*
 * Presenter for picking an order. queryOrders fetches a filtered order list for the view, and
 * selectOrder posts the chosen id and closes the screen with a result on success. Both enqueue
 * Retrofit calls through the shared ApiManager. Each callback re-reads getView(), because the view
 * may detach before the response arrives.
 */
package core.app.mvp.presenter;

import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.order.OrderResultEntity;

import app.business.api.InventoryApi;
import app.business.api.OrderApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.app.mvp.contract.ChooseInventoryOrderPresenter;

public class ChooseInventoryOrderPresenterImpl extends ChooseInventoryOrderPresenter {

    @Override
    public void queryOrders(QueryOrderListParam param) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).queryOrders(param),
                new ResultCallback<OrderResultEntity>() {
                    @Override
                    public void onSuccess(OrderResultEntity data) {
                        if (getView() != null) {
                            // A null response body reaches the view as a null list rather than an
                            // exception.
                            getView().showOrders(data == null ? null : data.getList());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            // List load failures go to onRefreshError, kept apart from the
                            // selection error path below.
                            getView().onRefreshError(message);
                        }
                    }
                });
    }

    @Override
    public void selectOrder(String orderId) {
        // With no view there is no progress to show and no screen to finish, so nothing is sent.
        if (getView() == null) {
            return;
        }
        // Progress is shown before the request, and both outcomes hide it before finishing or
        // reporting the error.
        getView().showProgress();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(InventoryApi.class).selectOrder(orderId),
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().finishWithResult();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showOrderError(message);
                        }
                    }
                });
    }
}
