/*
 * Reports a cancel answer to the login view, hiding the loading first, and does nothing if the
 * view is gone.
 */
package app.main.mvp.presenter;

import app.framework.http.ResultCallback;
import app.main.mvp.contract.AuthLoginView;

/**
 * The answer to cancelling a web login.
 */
public class CancelCallback extends ResultCallback<String> {

    public final AuthLoginPresenter presenter;
    public final String text;

    public CancelCallback(AuthLoginPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void onSuccess(String authCode) {
        AuthLoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.onAuthResult(authCode, true, null);
        }
    }

    @Override
    public void onError(int code, String message) {
        AuthLoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            // On failure the text that was sent is passed where the auth code goes, so
            // onAuthResult still receives a code, along with isOk false and the message.
            view.onAuthResult(text, false, message);
        }
    }
}
