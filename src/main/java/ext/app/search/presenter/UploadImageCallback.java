/*
 * Hands the outcome of an image upload to the presenter's current view: the returned path goes to
 * updateColorStock and an error message goes to onSaveFailed.
 */
package ext.app.search.presenter;

import app.framework.http.ResultCallback;
import ext.app.search.view.HomeSearchView;

/**
 * The uploaded image's path goes onto the chosen colour.
 */
public class UploadImageCallback extends ResultCallback<String> {

    public final HomeSearchPresenter presenter;

    public UploadImageCallback(HomeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String path) {
        HomeSearchView view = presenter.getView();
        if (view != null) {
            // onEmptyData is called before either outcome, as in the goods-stock callback; nothing
            // happens when no view is attached.
            view.onEmptyData();
            view.updateColorStock(path);
        }
    }

    @Override
    public void onError(int code, String message) {
        HomeSearchView view = presenter.getView();
        if (view != null) {
            view.onEmptyData();
            view.onSaveFailed(message);
        }
    }
}
