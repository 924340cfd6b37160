/*
 * Loads and batch-deletes orders through OrderApi, enqueuing each call on ApiManager's shared
 * instance and reporting the outcome to the attached OrderBatchView. Deleting brackets the request
 * with showLoading and hideLoading, while loading the list shows no loading state. Every answer
 * checks the view again, because the screen may have detached while the request was in flight.
 */
package app.suke.mvp.presenter;

import com.suke.data.param.BatchDeleteOrderParam;
import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.order.OrderResultEntity;

import app.business.api.OrderApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.suke.mvp.contract.OrderBatchPresenter;

public class OrderBatchPresenterImpl extends OrderBatchPresenter {

    @Override
    public void queryOrders(QueryOrderListParam param) {
        // OrderApi is looked up from ApiManager on each call.
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).queryOrders(param),
                new ResultCallback<OrderResultEntity>() {
                    @Override
                    public void onSuccess(OrderResultEntity data) {
                        if (getView() != null) {
                            getView().showOrderList(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onLoadFailed(message);
                        }
                    }
                });
    }

    @Override
    public void deleteOrders(BatchDeleteOrderParam param) {
        // Without an attached view the delete is not sent at all, so no loading state can be left
        // open.
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).deleteOrders(param),
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (getView() != null) {
                            // hideLoading comes first on both paths, so the loading state opened
                            // above closes whenever a view is still attached.
                            getView().hideLoading();
                            getView().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onDeleteFailed(message);
                        }
                    }
                });
    }
}
