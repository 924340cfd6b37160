/*
 * Adapts a request callback to SetPasswordAction: a successful reply makes the action return the
 * new password and close the screen, and an error passes the server message to onFailed.
 */
package app.shop.login.model;

import app.framework.http.ResultCallback;
import app.main.mvp.model.ScanLoginModel;
import app.shop.ui.account.SetPasswordAction;

public class SetPasswordObserver extends ResultCallback<Object> {

    public final ScanLoginModel model;
    public final SetPasswordAction action;

    public SetPasswordObserver(ScanLoginModel model, SetPasswordAction action) {
        this.model = model;
        this.action = action;
    }

    @Override
    public void onSuccess(Object data) {
        action.onSuccess();
    }

    @Override
    public void onError(int code, String message) {
        action.onFailed(message);
    }
}
