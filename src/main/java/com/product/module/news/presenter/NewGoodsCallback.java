/*
 * Turns the save answer into NewProductView calls through the presenter's current view.
 */
package com.product.module.news.presenter;

import com.product.module.news.contract.NewProductView;
import com.suke.entry.GoodsEntry;

import app.framework.http.ResultCallback;

/**
 * Answer of GoodsApi.addGoods for NewProductActivity.
 */
public class NewGoodsCallback extends ResultCallback<GoodsEntry> {

    public final ProductPresenter presenter;

    public NewGoodsCallback(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GoodsEntry goods) {
        // getView is null after detachView, so an answer that arrives once the screen has closed
        // is dropped.
        NewProductView view = presenter.getView();
        if (view != null) {
            // The spinner is hidden first in both outcomes; the returned goods is not passed on,
            // only true.
            view.hideLoading();
            view.onSaveSuccess(true);
        }
    }

    @Override
    public void onError(int code, String message) {
        NewProductView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.onSaveFailed(message);
        }
    }
}
