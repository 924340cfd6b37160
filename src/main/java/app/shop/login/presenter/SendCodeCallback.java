/*
 * Callback for the SMS-code request. Both outcomes end loading and go through onCodeSent: true
 * with a fixed confirmation text on success, or false with the server message on error.
 */
package app.shop.login.presenter;

import app.framework.http.ResultCallback;
import app.shop.login.contract.LoginView;

public class SendCodeCallback extends ResultCallback<Object> {

    public final LoginPresenterImpl presenter;

    public SendCodeCallback(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // A null view means the screen is gone, so the reply is dropped.
        LoginView view = presenter.getView();
        if (view != null) {
            view.onLoadingEnd();
            view.onCodeSent(true, "验证码已发送");
        }
    }

    @Override
    public void onError(int code, String message) {
        LoginView view = presenter.getView();
        if (view != null) {
            view.onLoadingEnd();
            view.onCodeSent(false, message);
        }
    }
}
