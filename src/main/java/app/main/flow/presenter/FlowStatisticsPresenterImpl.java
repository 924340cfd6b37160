/*
 * Requests flow statistics through BillApi and reports them to FlowStatisticsView, with the
 * loading view shown while the request runs. Each callback checks the view again, since it may be
 * null when the answer arrives.
 */
package app.main.flow.presenter;

import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.flow.BillsStatisticsResultEntity;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.main.api.BillApi;
import app.main.flow.contract.FlowStatisticsPresenter;

public class FlowStatisticsPresenterImpl extends FlowStatisticsPresenter {

    @Override
    public void queryStatistics(QueryFlowListParam param) {
        // With no view attached nothing is sent, so loading is never shown without a view to hide
        // it.
        if (getView() == null) {
            return;
        }
        getView().showLoadingView();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(BillApi.class).statistics(param),
                new ResultCallback<BillsStatisticsResultEntity>() {
                    @Override
                    public void onSuccess(BillsStatisticsResultEntity data) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // A successful but empty answer only hides the loading.
                            if (data != null) {
                                getView().showStatistics(data);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showWarningMessage(message);
                        }
                    }
                });
    }
}
