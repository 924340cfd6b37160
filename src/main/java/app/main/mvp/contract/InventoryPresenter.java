/*
 * Presenter base whose one request, changeStock, submits a ChangeStockParam and reports to
 * InventoryView.
 */
package app.main.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.ChangeStockParam;

public abstract class InventoryPresenter extends BasePresenter<InventoryView> {

    public abstract void changeStock(ChangeStockParam param);
}
