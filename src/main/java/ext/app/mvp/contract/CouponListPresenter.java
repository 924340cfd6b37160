package ext.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public class CouponListPresenter extends BasePresenter<CouponListView> {
}
