/*
 * Callback for the password login. It ends the view's loading state first, then reports success
 * with login type "pwd" or shows the error message.
 */
package app.shop.login.presenter;

import com.suke.entry.LoginDeviceEntry;

import app.framework.http.ResultCallback;
import app.shop.login.contract.LoginView;

/**
 * The answer to a pwd login, handed to the view as login type "pwd".
 */
public class PwdLoginCallback extends ResultCallback<LoginDeviceEntry> {

    public final LoginPresenterImpl presenter;

    public PwdLoginCallback(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginDeviceEntry data) {
        // getView() is null once the screen has detached; then the reply is ignored and loading is
        // not ended.
        LoginView view = presenter.getView();
        if (view != null) {
            // Loading ends before either outcome is shown, so the spinner is gone whichever branch
            // runs.
            view.onLoadingEnd();
            view.onLoginSuccess(data, "pwd");
        }
    }

    @Override
    public void onError(int code, String message) {
        LoginView view = presenter.getView();
        if (view != null) {
            view.onLoadingEnd();
            view.showError(message);
        }
    }
}
