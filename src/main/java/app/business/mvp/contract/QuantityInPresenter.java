package app.business.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class QuantityInPresenter extends BasePresenter<QuantityInView> {

    /** A new order goes to the cashier; an edited one is saved. */
    public abstract void submitOrder();
}
