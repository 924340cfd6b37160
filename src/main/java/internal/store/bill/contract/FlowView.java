/*
 * Callbacks through which a screen receives the outcome of a flow list load.
 */
package internal.store.bill.contract;

import com.suke.entry.flow.FlowResultEntity;

public interface FlowView {

    void onFlowListLoaded(FlowResultEntity result);

    void onLoadFailed(String message);

    void hideLoading();
}
