package app.business.order.model;

import app.business.order.presenter.ActionListener;

/**
 * Hands the server's answer to the action's listener.
 */
public class ConfirmReceiveHandler {

    public void handle(ActionListener listener, int code, String message) {
        if (code == app.framework.http.ApiResult.SUCCESS) {
            listener.onSuccess();
        } else {
            listener.onError(code, message);
        }
    }
}
