package core.business.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class CashierPresenter extends BasePresenter<CashierView> {

    public abstract void loadMember(String memberId);

    public abstract void loadMemberCoupons(String memberId);

    /** Pays the view's order with the amounts entered and the points used. */
    public abstract void completeOrder();
}
