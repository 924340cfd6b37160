/*
 * Screen side of the store-stock query: StockLoader hides loading, then shows either the stock or
 * the error.
 */
package app.module.product.contract;

import com.suke.entry.stock.StoreStockEntity;

public interface StoreStockView {

    void showStoreStock(StoreStockEntity entity);

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
