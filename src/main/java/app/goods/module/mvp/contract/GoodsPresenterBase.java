/*
 * Presenter base typed to GoodsCreateView, the view of goods creation.
 */
package app.goods.module.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class GoodsPresenterBase extends BasePresenter<GoodsCreateView> {
}
