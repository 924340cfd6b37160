/*
 * Queries, adds, updates and deletes goods properties through GoodsApi, each by enqueuing the
 * Retrofit call on ApiManager's shared instance with the caller's ResultCallback. Only adding
 * differs: its success is held back until AppDataManager reports the end of a sync, then passed on
 * unchanged whether that sync succeeded or failed. Errors from the add itself go straight through.
 * The public lastResult field is written from outside, by ResponseCallback, and read by whoever
 * holds this model.
 */
package app.store.product.mvp.model;

import com.common.entry.RspListData;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.params.AddGoodsPropertiesParams;
import com.suke.product.params.QueryGoodsPropertiesParams;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.store.product.api.GoodsApi;
import app.tools.sync.SyncListener;
import e.p.c.AppDataManager;

/**
 * Goods properties on the server; lastResult holds the last answer ResponseCallback opened.
 */
public class GoodsPropertiesModel {

    /**
     * Set to the Boolean of a successful ResponseCallback answer; null until one arrives.
     */
    public Object lastResult;

    private static GoodsApi api() {
        return ApiManager.Holder.INSTANCE.create(GoodsApi.class);
    }

    public void queryProperties(QueryGoodsPropertiesParams params, ResultCallback<RspListData<GoodsProperties>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().queryProperties(params), callback);
    }

    /**
     * The answer goes on once the app's copy of the goods properties is synced, so that the new
     * property (a size group, its sizes) can be picked at once.
     */
    public void addProperties(AddGoodsPropertiesParams params, ResultCallback<GoodsProperties> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().addProperties(params), new ResultCallback<GoodsProperties>() {
            @Override
            public void onSuccess(GoodsProperties added) {
                // Registers this listener with AppDataManager; the caller hears nothing of the
                // successful add until AppDataManager reports a sync outcome.
                AppDataManager.getInstance().setSyncListener(new SyncListener<GoodsAllProperties>() {
                    @Override
                    public void onSyncSuccess(GoodsAllProperties properties) {
                        callback.onSuccess(added);
                    }

                    @Override
                    public void onSyncFailed(String message) {
                        // A failed sync still yields success, since the property itself was
                        // stored.
                        callback.onSuccess(added);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public void updateProperties(GoodsProperties properties, ResultCallback<GoodsProperties> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().updateProperties(properties), callback);
    }

    public void deleteProperties(String id, ResultCallback<Boolean> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().deleteProperties(id), callback);
    }
}
