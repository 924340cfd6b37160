package app.store.product.mvp.model;

import com.common.entry.RspListData;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.params.AddGoodsPropertiesParams;
import com.suke.product.params.QueryGoodsPropertiesParams;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.store.product.api.GoodsApi;

/**
 * Goods properties on the server; lastResult holds the last answer ResponseCallback opened.
 */
public class GoodsPropertiesModel {

    public Object lastResult;

    private static GoodsApi api() {
        return ApiManager.Holder.INSTANCE.create(GoodsApi.class);
    }

    public void queryProperties(QueryGoodsPropertiesParams params, ResultCallback<RspListData<GoodsProperties>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().queryProperties(params), callback);
    }

    public void addProperties(AddGoodsPropertiesParams params, ResultCallback<GoodsProperties> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().addProperties(params), callback);
    }

    public void updateProperties(GoodsProperties properties, ResultCallback<GoodsProperties> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().updateProperties(properties), callback);
    }

    public void deleteProperties(String id, ResultCallback<Boolean> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().deleteProperties(id), callback);
    }
}
