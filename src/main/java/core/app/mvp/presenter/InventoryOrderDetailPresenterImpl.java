/*
 * Requests one page of an order's inventory detail via InventoryApi.getDetail and forwards the
 * whole result object, or the error message, to the view.
 */
package core.app.mvp.presenter;

import com.suke.entry.inventory.InventoryDetailEntity;

import app.business.api.InventoryApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.app.mvp.contract.InventoryOrderDetailPresenter;

public class InventoryOrderDetailPresenterImpl extends InventoryOrderDetailPresenter {

    @Override
    public void getDetail(String orderId, int pageNum, int pageSize) {
        // pageNum and pageSize go straight to the API. With no attached view the callbacks drop
        // the result, and nothing is retried or cached.
        ApiManager.Holder.INSTANCE.enqueue(
                ApiManager.Holder.INSTANCE.create(InventoryApi.class).getDetail(orderId, pageNum, pageSize),
                new ResultCallback<InventoryDetailEntity>() {
                    @Override
                    public void onSuccess(InventoryDetailEntity data) {
                        if (getView() != null) {
                            getView().showDetail(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().showDetailError(message);
                        }
                    }
                });
    }
}
