/*
 * Sends the batch screen's list query and delete through ApiManager using BillApi, and hands each
 * answer back to the view. Both requests are asynchronous, so every callback checks getView again:
 * the view can be null by the time the answer arrives, and a null view drops the answer. A delete
 * wraps its request in the loading view, while the list query shows none.
 */
package app.main.flow.presenter;

import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.flow.FlowResultEntity;

import java.util.List;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.main.api.BillApi;
import app.main.flow.contract.FlowBatchOperationPresenter;

public class FlowBatchOperationPresenterImpl extends FlowBatchOperationPresenter {

    @Override
    public void queryFlowList(QueryFlowListParam param) {
        // No view check and no loading view here; the request goes out even with no view attached,
        // and only the callbacks test for one.
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(BillApi.class).queryFlows(param),
                new ResultCallback<FlowResultEntity>() {
                    @Override
                    public void onSuccess(FlowResultEntity data) {
                        if (getView() != null) {
                            getView().showFlowList(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().showLoadError(message);
                        }
                    }
                });
    }

    @Override
    public void deleteFlows(List<String> ids) {
        if (getView() == null) {
            return;
        }
        // Shown before enqueueing; both callbacks call hideLoading first, so it is cleared on
        // success and on failure alike.
        getView().showLoadingView();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(BillApi.class).deleteFlows(ids),
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // The response body is ignored; success only triggers the reset.
                            getView().resetAfterDelete();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // A delete failure is reported through the same showLoadError as a
                            // failed list load.
                            getView().showLoadError(message);
                        }
                    }
                });
    }
}
