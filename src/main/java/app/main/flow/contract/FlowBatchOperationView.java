/*
 * Callbacks the batch presenter uses: the flow list, load or delete errors, loading state, and the
 * reset after a delete.
 */
package app.main.flow.contract;

import com.suke.entry.flow.FlowResultEntity;

public interface FlowBatchOperationView {

    void showLoadingView();

    void showFlowList(FlowResultEntity entity);

    void showLoadError(String error);

    void onDeleteSucceeded(String msg);

    void resetAfterDelete();

    void hideLoading();
}
