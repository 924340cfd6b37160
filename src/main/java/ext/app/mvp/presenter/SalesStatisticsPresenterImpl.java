/*
 * Loads sales statistics for a param. The view's loading state starts before the request. Either
 * outcome calls refreshData before showing the data or the message, and each step checks that the
 * view is still there.
 */
package ext.app.mvp.presenter;

import com.suke.data.param.SalesStatisticsParam;
import com.suke.entry.order.SalesStatisticEntity;

import app.business.api.OrderApi;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import ext.app.mvp.contract.SalesStatisticsPresenter;

public class SalesStatisticsPresenterImpl extends SalesStatisticsPresenter {

    @Override
    public void loadStatistics(SalesStatisticsParam param) {
        // Without a view, nothing is requested and no loading state is started.
        if (getView() == null) {
            return;
        }
        getView().showStatisticsLoading();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(OrderApi.class).statistics(param),
                new ResultCallback<SalesStatisticEntity>() {
                    @Override
                    public void onSuccess(SalesStatisticEntity data) {
                        // The view is checked again because it may be gone by the time the request
                        // answers.
                        if (getView() != null) {
                            getView().refreshData();
                            // A null answer still calls refreshData but shows no statistics.
                            if (data != null) {
                                getView().showStatistics(data);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().refreshData();
                            getView().showMessage(message);
                        }
                    }
                });
    }
}
