/*
 * Presenter base that loads one order's detail by id for OrderDetailView.
 */
package app.main.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public abstract void loadOrderDetail(String orderId);
}
