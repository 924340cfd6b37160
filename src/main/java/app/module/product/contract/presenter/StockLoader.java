/*
 * Delivers a finished store-stock request to the screen. Both paths read the presenter's current
 * view at the moment the answer arrives, so a result that comes after the view is gone is dropped.
 */
package app.module.product.contract.presenter;

import com.suke.entry.stock.StoreStockEntity;

import app.module.product.contract.StoreStockView;

/**
 * Hands the store stock, or the error, to the presenter's view while one is attached.
 */
public class StockLoader {

    public final StoreStockPresenterImpl presenter;

    public StockLoader(StoreStockPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onLoaded(StoreStockEntity entity) {
        StoreStockView view = presenter.getView();
        if (view != null) {
            // Loading is hidden before the content is shown, and in the same order before the
            // error below.
            view.hideLoading();
            view.showStoreStock(entity);
        }
    }

    public void onFailed(String message) {
        StoreStockView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.showError(message);
        }
    }
}
