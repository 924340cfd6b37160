/*
 * Callback for the demo-store request. It ends the view's loading state, then hands the
 * ShowStoreEntry to onStoreLoaded or shows the error message. Nothing happens if the view has
 * detached.
 */
package app.shop.login.presenter;

import com.suke.entry.ShowStoreEntry;

import app.framework.http.ResultCallback;
import app.shop.login.contract.LoginView;

public class ExperienceCallback extends ResultCallback<ShowStoreEntry> {

    public final LoginPresenterImpl presenter;

    public ExperienceCallback(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ShowStoreEntry data) {
        LoginView view = presenter.getView();
        if (view != null) {
            view.onLoadingEnd();
            view.onStoreLoaded(data);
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
