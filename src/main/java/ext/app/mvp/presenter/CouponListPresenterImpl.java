package ext.app.mvp.presenter;

import ext.app.mvp.contract.CouponListPresenter;
import modules.sales.mvp.model.SalesModel;

/** A member's coupons, page by page. */
public class CouponListPresenterImpl extends CouponListPresenter {

    public final SalesModel model = new SalesModel();
}
