package app.module.product.contract.presenter;

import app.module.product.contract.StoreStockPresenter;

/**
 * StoreStockActivity sends the query itself; the answer reaches the view through StockLoader.
 */
public class StoreStockPresenterImpl extends StoreStockPresenter {
}
