/*
 * Picks the RemarkFlowListener method by code alone: ApiResult.SUCCESS goes to onSuccess, and any
 * other code, with its message, goes to onError.
 */
package app.suke.mvp.model;

import app.framework.http.ApiResult;
import app.suke.mvp.presenter.RemarkFlowListener;

/**
 * Reads the answer to a flow remark.
 */
public class RemarkFlowModel {

    public void onResult(RemarkFlowListener listener, int code, String message) {
        if (code == ApiResult.SUCCESS) {
            listener.onSuccess();
        } else {
            listener.onError(code, message);
        }
    }
}
