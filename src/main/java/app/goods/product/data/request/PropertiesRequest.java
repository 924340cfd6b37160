/*
 * Sends a new property value to the server through GoodsPropertiesModel.
 */
package app.goods.product.data.request;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.params.AddGoodsPropertiesParams;

import app.framework.http.ResultCallback;
import app.store.product.mvp.model.GoodsPropertiesModel;

public class PropertiesRequest {

    /**
     * A new model is made per call; the result reaches the caller only through callback.
     */
    public void addProperties(AddGoodsPropertiesParams params, ResultCallback<GoodsProperties> callback) {
        new GoodsPropertiesModel().addProperties(params, callback);
    }
}
