package core.shop.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class PurchaseOrderPresenter extends BasePresenter<PurchaseOrderView> {

    /** Saves the cart as the purchase order (the edited one, else the pre-created one). */
    public abstract void submitOrder();
}
