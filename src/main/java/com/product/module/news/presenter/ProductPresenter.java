package com.product.module.news.presenter;

import com.product.module.news.contract.NewProductPresenter;

import app.store.product.mvp.model.GoodsModel;

/**
 * NewProductActivity saves through model; the answer comes back through NewGoodsCallback.
 */
public class ProductPresenter extends NewProductPresenter {

    public GoodsModel model = new GoodsModel();
}
