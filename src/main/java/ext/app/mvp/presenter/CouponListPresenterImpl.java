package ext.app.mvp.presenter;

import ext.app.mvp.contract.CouponListPresenter;
import ext.app.mvp.model.CouponModel;

public class CouponListPresenterImpl extends CouponListPresenter {

    public final CouponModel model = new CouponModel();
}
