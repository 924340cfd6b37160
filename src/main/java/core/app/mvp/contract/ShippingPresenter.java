package core.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class ShippingPresenter extends BasePresenter<ShippingContract> {

    /** Sends the cart to the chosen store (a new transfer, or the edited one saved). */
    public abstract void submitOrder();
}
