/*
 * Order batch screen presenter contract: queryOrders loads orders by QueryOrderListParam, and
 * deleteOrders removes the orders given in BatchDeleteOrderParam.
 */
package app.suke.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.BatchDeleteOrderParam;
import com.suke.data.param.QueryOrderListParam;

public abstract class OrderBatchPresenter extends BasePresenter<OrderBatchView> {

    public abstract void queryOrders(QueryOrderListParam param);

    public abstract void deleteOrders(BatchDeleteOrderParam param);
}
