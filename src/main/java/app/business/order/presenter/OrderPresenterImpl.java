/*
 * Drives the order list: loading pages, loading an order's detail for copy or edit, and turning
 * action results into view calls. Every callback checks the view first, so answers after detaching
 * are dropped. onActionFailed is the shared failure path, also reached from the ActionListener
 * subclasses and from detail and mark failures.
 */
package app.business.order.presenter;

import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.order.OrderDetailEntity;
import com.suke.entry.order.OrderResultEntity;

import java.util.List;

import app.business.api.OrderApi;
import app.business.order.contract.OrderPresenter;
import app.framework.http.ApiManager;
import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;

public class OrderPresenterImpl extends OrderPresenter {

    /**
     * Server code with its own routes: onApiError in queryOrders, onRequestError in
     * onActionFailed.
     */
    public static final int LOCKED = 2102;

    @Override
    public void queryOrders(QueryOrderListParam param) {
        // Fixed when the request is made: page 1 or below counts as a refresh, so its failure goes
        // to onRefreshFailed, and later pages go to onLoadMoreFailed.
        final boolean firstPage = param.getPageNum() <= 1;
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).queryOrders(param),
                new ResultCallback<OrderResultEntity>() {
                    @Override
                    public void onSuccess(OrderResultEntity data) {
                        if (getView() != null) {
                            getView().showOrderResult(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() == null) {
                            return;
                        }
                        // 2102 takes precedence over the page split; this path leaves the loading
                        // dialog untouched.
                        if (code == LOCKED) {
                            getView().onApiError(code, message);
                        } else if (firstPage) {
                            getView().onRefreshFailed(message);
                        } else {
                            getView().onLoadMoreFailed(message);
                        }
                    }
                });
    }

    @Override
    public void loadOrderDetail(String orderId, int mode) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).getOrderDetail(orderId),
                new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity data) {
                        if (getView() != null) {
                            getView().onOrderDetailLoaded(data, mode);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            // The view first gets the mode-specific failure, then the shared path
                            // hides loading and shows the error by code.
                            getView().onDetailFailed(message, mode);
                            onActionFailed(code, message);
                        }
                    }
                });
    }

    /** The server's answer to marking the order for editing: the cart is filled only when it agreed. */
    public void onOrderMarked(int mode, List<GoodsCartEntry> list, int code, Object data) {
        if (getView() == null) {
            return;
        }
        // On failure, data holds the mark request's error message, turned to text with
        // String.valueOf, so a null message becomes "null".
        if (code == ApiResult.SUCCESS) {
            getView().onCartLoaded(mode, list);
        } else {
            onActionFailed(code, String.valueOf(data));
        }
    }

    /** 2102 is shown in a dialog, no connection as a server error, anything else as a warning. */
    public void onActionFailed(int code, String message) {
        if (getView() == null) {
            return;
        }
        // Loading is hidden before choosing a branch, so every failure kind clears the dialog.
        getView().hideLoading();
        if (code == LOCKED) {
            getView().onRequestError(code, message);
        } else if (code == ApiResult.NETWORK_ERROR) {
            getView().onServerError(code, message);
        } else {
            getView().onUpdateFailed(message);
        }
    }
}
