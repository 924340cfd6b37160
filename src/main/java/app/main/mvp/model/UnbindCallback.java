/*
 * Reports an unbind request to UnbindListener: onUnbound on success, with the body ignored, or
 * onFailed with the server message otherwise; the error code is not passed on.
 */
package app.main.mvp.model;

import app.framework.http.ResultCallback;
import app.main.ui.more.UnbindListener;

public class UnbindCallback extends ResultCallback<Object> {

    public final ScanLoginModel model;
    public final UnbindListener listener;
    public final String deviceId;

    public UnbindCallback(ScanLoginModel model, UnbindListener listener, String deviceId) {
        this.model = model;
        this.listener = listener;
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess(Object data) {
        listener.onUnbound();
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
