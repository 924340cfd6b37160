/*
 * Presenter contract for a screen that lists orders from a query and then submits one picked order
 * by id.
 */
package core.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.QueryOrderListParam;

public abstract class ChooseInventoryOrderPresenter extends BasePresenter<ChooseInventoryOrderView> {

    public abstract void queryOrders(QueryOrderListParam param);

    public abstract void selectOrder(String orderId);
}
