/*
 * Sends a stock change through InventoryApi and reports the answer to InventoryView. onRefresh is
 * called before the request and onRetry after either answer; then the result screen opens on
 * success, or the message is shown on failure.
 */
package app.main.mvp.presenter;

import com.suke.data.param.ChangeStockParam;

import app.business.api.InventoryApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.main.mvp.contract.InventoryPresenter;

public class InventoryPresenterImpl extends InventoryPresenter {

    @Override
    public void changeStock(ChangeStockParam param) {
        // Without a view nothing is sent.
        if (getView() == null) {
            return;
        }
        getView().onRefresh();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(InventoryApi.class).changeStock(param),
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (getView() != null) {
                            getView().onRetry();
                            // The response body is ignored; success alone opens the next screen.
                            getView().openOrderDetail();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onRetry();
                            getView().showMessage(message);
                        }
                    }
                });
    }
}
