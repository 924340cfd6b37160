/*
 * Presenter base for CouponListView; it adds no methods of its own.
 */
package ext.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class CouponListPresenter extends BasePresenter<CouponListView> {
}
