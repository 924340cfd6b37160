package app.store.product.mvp.model;

import app.framework.http.ResultCallback;

/**
 * Answer of a property update: kept in the model and passed on to the listener.
 */
public class ResponseCallback extends ResultCallback<Boolean> {

    public interface Listener {
        void onResponse();

        void onFailure(String message);
    }

    public final GoodsPropertiesModel model;
    public final Listener listener;

    public ResponseCallback(GoodsPropertiesModel model, Listener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Boolean data) {
        model.lastResult = data;
        listener.onResponse();
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailure(message);
    }
}
