/*
 * Handles the response to sending a verification code. It ends the request on the view and then
 * reports a success flag with a message.
 */
package modules.app.mvp.presenter;

import app.framework.http.ResultCallback;
import modules.app.mvp.contract.ResetPasswordView;

public class SendCodeCallback2 extends ResultCallback<Object> {

    public final ResetPasswordPresenterImpl presenter;

    public SendCodeCallback2(ResetPasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        ResetPasswordView view = presenter.getView();
        if (view != null) {
            view.onRequestEnd();
            // Success always carries the fixed message here, and failure carries the server's
            // message under the false flag.
            view.onSendCodeResult(true, "验证码已发送");
        }
    }

    @Override
    public void onError(int code, String message) {
        ResetPasswordView view = presenter.getView();
        if (view != null) {
            view.onRequestEnd();
            view.onSendCodeResult(false, message);
        }
    }
}
