/*
 * Reports the answer to a scanned web-login code to the login view, hiding the loading first, and
 * skips everything when the view is gone.
 */
package app.main.mvp.presenter;

import app.framework.http.ResultCallback;
import app.main.mvp.contract.AuthLoginView;

/**
 * The answer to a scanned web-login code.
 */
public class ScanCallback extends ResultCallback<String> {

    public final AuthLoginPresenter presenter;
    public final String text;

    public ScanCallback(AuthLoginPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void onSuccess(String authCode) {
        AuthLoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            // Success calls showScanError with a null message; neither the returned auth code nor
            // the sent text is passed on.
            view.showScanError(null);
        }
    }

    @Override
    public void onError(int code, String message) {
        AuthLoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.onLoginFailed(message);
        }
    }
}
