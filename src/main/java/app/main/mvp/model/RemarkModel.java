/*
 * Routes a remark answer to RemarkPresenterCallback according to its code.
 */
package app.main.mvp.model;

import app.framework.http.ApiResult;
import app.main.mvp.presenter.RemarkPresenterCallback;

/**
 * Reads the answer to an order remark.
 */
public class RemarkModel {

    public void onResult(RemarkPresenterCallback callback, int code, String message) {
        if (code == ApiResult.SUCCESS) {
            callback.onSuccess();
        } else {
            // Any other code is passed through unchanged and counts as a failure.
            callback.onError(code, message);
        }
    }
}
