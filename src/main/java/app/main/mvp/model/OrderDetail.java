package app.main.mvp.model;

import app.framework.http.ApiResult;
import app.main.ui.bill.order.SupplierPriceModifyHandler;

/**
 * Reads the answer to a purchase row's supplier or price change.
 */
public class OrderDetail {

    public void onResult(SupplierPriceModifyHandler handler, int code, String message) {
        if (code == ApiResult.SUCCESS) {
            handler.onModified();
        } else {
            handler.onFailed(message);
        }
    }
}
