/*
 * Presenter type bound to NewProductView, left abstract for concrete presenters.
 */
package com.product.module.news.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class NewProductPresenter extends BasePresenter<NewProductView> {
}
