package app.module.product.contract.model;

import com.suke.entry.stock.StoreStockEntity;

/**
 * The last store stock the server answered.
 */
public class StockResultHolder {

    public StoreStockEntity entity;
}
