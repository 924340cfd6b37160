package app.business.order.model;

import app.business.api.OrderApi;
import app.framework.http.ApiManager;
import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;

/**
 * Tells the server an order is being edited on this device (flag 1); the answer's code and data
 * (the message on failure) go to the callback.
 */
public class OrderMarkHandler {

    public interface MarkCallback {
        void onMarked(int code, Object data);
    }

    public void markOrder(String orderId, int flag, MarkCallback callback) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).markOrder(orderId, flag),
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onMarked(ApiResult.SUCCESS, data);
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onMarked(code, message);
                    }
                });
    }
}
