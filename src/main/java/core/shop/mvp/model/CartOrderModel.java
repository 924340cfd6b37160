/*
 * Runs the cart-order requests. Each method builds a Retrofit call from CartOrderApi and hands it
 * to the shared ApiManager to enqueue, so results arrive later through the given ResultCallback
 * rather than as a return value.
 */
package core.shop.mvp.model;

import com.suke.entry.order.OrderEntity;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.shop.api.CartOrderApi;
import modules.sales.mvp.model.SalesModel;

public class CartOrderModel {

    /**
     * Asks the shared ApiManager for the service on every call.
     */
    public static CartOrderApi api() {
        return ApiManager.Holder.INSTANCE.create(CartOrderApi.class);
    }

    public void loadOrder(ResultCallback<OrderEntity> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().createPurchaseOrder(), callback);
    }

    public void submitPurchase(OrderEntity order, ResultCallback<OrderEntity> callback) {
        // The order is turned into a JSON request body by SalesModel.json before posting.
        ApiManager.Holder.INSTANCE.enqueue(api().submitPurchaseOrder(SalesModel.json(order)), callback);
    }

    public void submitShipping(OrderEntity order, ResultCallback<OrderEntity> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().submitShippingOrder(SalesModel.json(order)), callback);
    }
}
