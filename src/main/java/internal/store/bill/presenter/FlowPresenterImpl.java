/*
 * Sends one flow list query through the shared ApiManager, built from BillApi with the given
 * parameters. The response goes to the attached view: success passes the loaded result, failure
 * passes the error message, and both first hide the loading indicator.
 */
package internal.store.bill.presenter;

import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.flow.FlowResultEntity;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.main.api.BillApi;
import internal.store.bill.contract.FlowPresenter;

public class FlowPresenterImpl extends FlowPresenter {

    @Override
    public void queryFlowList(QueryFlowListParam param) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(BillApi.class).queryFlows(param),
                new ResultCallback<FlowResultEntity>() {
                    @Override
                    public void onSuccess(FlowResultEntity data) {
                        // The view is checked again when the answer arrives, because it can detach
                        // while the request is in flight. With no view attached the answer is
                        // dropped.
                        if (getView() != null) {
                            // Loading is hidden before the result or the message is delivered, so
                            // the indicator is already gone when the view handles either one.
                            getView().hideLoading();
                            getView().onFlowListLoaded(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onLoadFailed(message);
                        }
                    }
                });
    }
}
