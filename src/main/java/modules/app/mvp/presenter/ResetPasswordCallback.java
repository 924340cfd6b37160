/*
 * Handles the response to a password reset. It ends the request on the view, then passes on either
 * the new password or the server's message.
 */
package modules.app.mvp.presenter;

import app.framework.http.ResultCallback;
import modules.app.mvp.contract.ResetPasswordView;

/**
 * On success the new password goes back to the view (and from there to the login screen).
 */
public class ResetPasswordCallback extends ResultCallback<Object> {

    public final ResetPasswordPresenterImpl presenter;
    /**
     * This is the password the caller supplied when the request was sent, held here because the
     * success response body does not include it.
     */
    public final String newPwd;

    public ResetPasswordCallback(ResetPasswordPresenterImpl presenter, String newPwd) {
        this.presenter = presenter;
        this.newPwd = newPwd;
    }

    @Override
    public void onSuccess(Object data) {
        // The view is looked up when the answer arrives; with none attached, both outcomes are
        // dropped without calling onRequestEnd.
        ResetPasswordView view = presenter.getView();
        if (view != null) {
            view.onRequestEnd();
            view.onResetSuccess(newPwd);
        }
    }

    @Override
    public void onError(int code, String message) {
        ResetPasswordView view = presenter.getView();
        if (view != null) {
            view.onRequestEnd();
            view.showMessage(message);
        }
    }
}
