package feature.app.mvp.presenter;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.TemporaryEntry;

import feature.app.mvp.view.SaleOrderView;
import modules.sales.mvp.model.SalesModel;

public abstract class SaleOrderPresenter extends BasePresenter<SaleOrderView> {

    public final SalesModel model = new SalesModel();

    public abstract void loadTemporaryList();

    /** The walk-in customer (普通会员). */
    public abstract void loadNormalMember();

    public abstract void loadIntegralRules(String companyId);

    /** A new order from the cart, for the cashier. */
    public abstract void saveOrder();

    /** The order being edited, replaced by the cart. */
    public abstract void updateOrder();

    /** The held order's lines back as cart lines. */
    public abstract void loadTemporaryOrder(TemporaryEntry temporary);
}
