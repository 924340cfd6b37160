/*
 * Adapts GoodsPropertiesModel's two-method ResultCallback to a single AddListener call: a new
 * model sends the params, and the outcome arrives as a value and error pair.
 */
package com.app.goods.data.api;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.params.AddGoodsPropertiesParams;

import app.framework.http.ResultCallback;
import app.store.product.mvp.model.GoodsPropertiesModel;

/**
 * Adds a property value; the listener gets the stored value, or the error.
 */
public class GoodsPropertiesApi {

    public interface AddListener {
        void onResult(GoodsProperties properties, Throwable error);
    }

    public void add(AddGoodsPropertiesParams params, AddListener listener) {
        new GoodsPropertiesModel().addProperties(params, new ResultCallback<GoodsProperties>() {
            @Override
            public void onSuccess(GoodsProperties data) {
                listener.onResult(data, null);
            }

            @Override
            public void onError(int code, String message) {
                // Only the server message is kept, wrapped in a plain Exception, and the numeric
                // code is dropped. Properties is null here, so callers should test error first.
                listener.onResult(null, new Exception(message));
            }
        });
    }
}
