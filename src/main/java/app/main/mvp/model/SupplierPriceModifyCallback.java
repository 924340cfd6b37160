/*
 * Adapts the answer to a supplier or price change for OrderDetail: success is passed as
 * ApiResult.SUCCESS with a null message, and an error keeps its code and message.
 */
package app.main.mvp.model;

import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;
import app.main.ui.bill.order.SupplierPriceModifyHandler;

public class SupplierPriceModifyCallback extends ResultCallback<Object> {

    public final OrderDetail model;
    public final SupplierPriceModifyHandler handler;

    public SupplierPriceModifyCallback(OrderDetail model, SupplierPriceModifyHandler handler) {
        this.model = model;
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object data) {
        // The response body is ignored.
        model.onResult(handler, ApiResult.SUCCESS, null);
    }

    @Override
    public void onError(int code, String message) {
        model.onResult(handler, code, message);
    }
}
