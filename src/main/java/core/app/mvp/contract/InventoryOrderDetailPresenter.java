/*
 * Presenter contract that loads one order's inventory detail a page at a time.
 */
package core.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class InventoryOrderDetailPresenter extends BasePresenter<InventoryOrderDetailView> {

    public abstract void getDetail(String orderId, int pageNum, int pageSize);
}
