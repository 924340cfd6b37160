/*
 * Receives the store-stock answer. On success the entity is stored in the shared holder and then
 * passed to the loader for the view. On failure only the message goes on.
 */
package app.module.product.contract.model;

import com.suke.entry.stock.StoreStockEntity;

import app.framework.http.ResultCallback;
import app.module.product.contract.presenter.StockLoader;

/**
 * Answer of ProductApi.queryStoreStock: kept in the holder and handed to the loader.
 */
public class StockRequestCallback extends ResultCallback<StoreStockEntity> {

    public final StockResultHolder holder;
    public final StockLoader loader;

    public StockRequestCallback(StockResultHolder holder, StockLoader loader) {
        this.holder = holder;
        this.loader = loader;
    }

    @Override
    public void onSuccess(StoreStockEntity data) {
        // Stored first, so the holder already has the new entity when the view is shown.
        holder.entity = data;
        loader.onLoaded(data);
    }

    @Override
    public void onError(int code, String message) {
        // The error code is dropped, and the holder keeps whatever entity it held before.
        loader.onFailed(message);
    }
}
