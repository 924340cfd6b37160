/*
 * FlowDetailLoader calls hideLoading first, then showBill for a non-null bill or
 * showWarningMessage.
 */
package app.main.flow.contract;

import com.suke.entry.flow.BillsEntity;

public interface FlowDetailView {

    void showLoadingView();

    void showBill(BillsEntity entity);

    void showWarningMessage(String msg);

    void hideLoading();
}
