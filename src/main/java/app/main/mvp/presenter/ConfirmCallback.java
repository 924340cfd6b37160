/*
 * Reports a confirm answer to the login view through onAuthorizeResult, hiding the loading first,
 * and does nothing once the view is gone.
 */
package app.main.mvp.presenter;

import app.framework.http.ResultCallback;
import app.main.mvp.contract.AuthLoginView;

/**
 * The answer to confirming a web login.
 */
public class ConfirmCallback extends ResultCallback<String> {

    public final AuthLoginPresenter presenter;
    public final String text;

    public ConfirmCallback(AuthLoginPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void onSuccess(String authCode) {
        AuthLoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.onAuthorizeResult(authCode, true, null);
        }
    }

    @Override
    public void onError(int code, String message) {
        AuthLoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            // On failure the sent text is passed where the auth code goes, with isOk false and the
            // server message.
            view.onAuthorizeResult(text, false, message);
        }
    }
}
