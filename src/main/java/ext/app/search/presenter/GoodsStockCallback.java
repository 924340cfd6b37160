/*
 * Delivers the answer to the goods-stock request to the presenter's current view, or does nothing
 * when no view is attached.
 */
package ext.app.search.presenter;

import com.suke.entry.stock.GoodsStock;

import app.framework.http.ResultCallback;
import ext.app.search.view.HomeSearchView;

public class GoodsStockCallback extends ResultCallback<GoodsStock> {

    public final HomeSearchPresenter presenter;

    public GoodsStockCallback(HomeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GoodsStock stock) {
        HomeSearchView view = presenter.getView();
        if (view != null) {
            // onEmptyData runs first on both outcomes, before the stock row or the error message
            // is handed to the view.
            view.onEmptyData();
            view.onGoodsStockLoaded(stock);
        }
    }

    @Override
    public void onError(int code, String message) {
        HomeSearchView view = presenter.getView();
        if (view != null) {
            view.onEmptyData();
            view.onRequestFailed(message);
        }
    }
}
