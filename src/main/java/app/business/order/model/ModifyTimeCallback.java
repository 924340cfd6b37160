/*
 * Turns the create-time request's result into a ModifyTimeHandler call. Success becomes
 * ApiResult.SUCCESS with a null message and errors keep their code and text, so the handler alone
 * picks the listener's onSuccess or onError.
 */
package app.business.order.model;

import app.business.order.presenter.ActionListener;
import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;

public class ModifyTimeCallback extends ResultCallback<Object> {

    public final ModifyTimeHandler handler;
    public final ActionListener listener;

    public ModifyTimeCallback(ModifyTimeHandler handler, ActionListener listener) {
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
