/*
 * Base type for the store-stock presenter, typed so that getView returns a StoreStockView.
 */
package app.module.product.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class StoreStockPresenter extends BasePresenter<StoreStockView> {
}
