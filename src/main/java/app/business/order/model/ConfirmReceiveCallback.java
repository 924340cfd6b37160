/*
 * Adapts the receive request's result to ConfirmReceiveHandler. Success is passed on as
 * ApiResult.SUCCESS with no message, an error keeps its code and message, and the handler then
 * calls the listener's onSuccess or onError.
 */
package app.business.order.model;

import app.business.order.presenter.ActionListener;
import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;

public class ConfirmReceiveCallback extends ResultCallback<Object> {

    public final ConfirmReceiveHandler handler;
    public final ActionListener listener;

    public ConfirmReceiveCallback(ConfirmReceiveHandler handler, ActionListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        handler.handle(listener, ApiResult.SUCCESS, null);
    }

    @Override
    public void onError(int code, String message) {
        handler.handle(listener, code, message);
    }
}
