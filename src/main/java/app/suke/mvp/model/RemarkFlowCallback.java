/*
 * Turns the answer to a flow remark request into a code and a message for RemarkFlowModel. Success
 * becomes ApiResult.SUCCESS with no message; errors keep the server's code and message.
 */
package app.suke.mvp.model;

import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;
import app.suke.mvp.presenter.RemarkFlowListener;

public class RemarkFlowCallback extends ResultCallback<Object> {

    public final RemarkFlowModel model;
    public final RemarkFlowListener listener;

    public RemarkFlowCallback(RemarkFlowModel model, RemarkFlowListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // The returned data is discarded; only the fact of success counts.
        model.onResult(listener, ApiResult.SUCCESS, null);
    }

    @Override
    public void onError(int code, String message) {
        model.onResult(listener, code, message);
    }
}
