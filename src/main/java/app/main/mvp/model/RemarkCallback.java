/*
 * Adapts a remark request's answer for RemarkModel: success is reported as ApiResult.SUCCESS with
 * no message, and an error with its own code and message.
 */
package app.main.mvp.model;

import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;
import app.main.mvp.presenter.RemarkPresenterCallback;

public class RemarkCallback extends ResultCallback<Object> {

    public final RemarkModel model;
    public final RemarkPresenterCallback callback;

    public RemarkCallback(RemarkModel model, RemarkPresenterCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        // The response body is dropped; only the fact of success reaches the model.
        model.onResult(callback, ApiResult.SUCCESS, null);
    }

    @Override
    public void onError(int code, String message) {
        model.onResult(callback, code, message);
    }
}
