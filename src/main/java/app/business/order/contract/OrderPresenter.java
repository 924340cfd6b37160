package app.business.order.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.QueryOrderListParam;

public abstract class OrderPresenter extends BasePresenter<OrderView> {

    public abstract void queryOrders(QueryOrderListParam param);

    /** mode 1 copy, 2 edit: handed back with the detail */
    public abstract void loadOrderDetail(String orderId, int mode);
}
