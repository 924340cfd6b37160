/*
 * Sends the barcode check through the shared ApiManager instance and returns at once. The answer
 * arrives later in the callback the caller passes in.
 */
package app.module.product.mvp.model;

import com.suke.entry.GoodsBarcode;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.store.product.api.GoodsApi;

/**
 * Asks the server whether a barcode is already used by another colour/size.
 */
public class BarcodeCheckModel {

    /**
     * Message callers show when the server reports the barcode as taken.
     */
    public static final String EXISTS_MESSAGE = "条形码已存在";

    public void checkBarcode(String goodsCode, String colorId, String sizeId, String barcode, ResultCallback<GoodsBarcode> callback) {
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(GoodsApi.class).checkBarcode(goodsCode, colorId, sizeId, barcode), callback);
    }
}
