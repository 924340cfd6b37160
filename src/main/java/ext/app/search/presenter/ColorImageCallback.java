/*
 * Passes the outcome of a colour-image update to the presenter's current view: a stock row goes to
 * onSizeStockLoaded and a failure message goes to onSaveFailed.
 */
package ext.app.search.presenter;

import com.suke.entry.stock.GoodsSizeStock;

import ext.app.search.view.HomeSearchView;

/**
 * The colour's stock row with its new image.
 */
public class ColorImageCallback {

    public final HomeSearchPresenter presenter;

    public ColorImageCallback(HomeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public void onResult(GoodsSizeStock stock) {
        HomeSearchView view = presenter.getView();
        // When the presenter holds no view, the answer is dropped and nothing else happens.
        if (view != null) {
            view.onSizeStockLoaded(stock);
        }
    }

    public void onFailed(String message) {
        HomeSearchView view = presenter.getView();
        if (view != null) {
            view.onSaveFailed(message);
        }
    }
}
