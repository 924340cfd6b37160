package ext.app.net.model.callback;

import com.suke.entry.stock.GoodsSizeStock;

import app.framework.http.ResultCallback;
import ext.app.search.presenter.ColorImageCallback;

/**
 * The answer to a colour-image update, kept by the parser and handed to the colour callback.
 */
public class ApiCallback extends ResultCallback<GoodsSizeStock> {

    public final ResponseParser parser;
    public final ColorImageCallback callback;

    public ApiCallback(ResponseParser parser, ColorImageCallback callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GoodsSizeStock stock) {
        parser.result = stock;
        callback.onResult(stock);
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailed(message);
    }
}
