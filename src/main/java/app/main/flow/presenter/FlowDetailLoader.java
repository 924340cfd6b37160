/*
 * Turns a flow detail answer into calls on FlowDetailPresenterImpl's current view, and does
 * nothing once that view is gone.
 */
package app.main.flow.presenter;

import com.suke.entry.flow.BillsEntity;

/**
 * The loaded flow, told to the detail screen while it is open.
 */
public class FlowDetailLoader {

    public final FlowDetailPresenterImpl presenter;

    public FlowDetailLoader(FlowDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onLoaded(BillsEntity bill) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            // A null bill only hides the loading; neither a bill nor a warning is shown.
            if (bill != null) {
                presenter.getView().showBill(bill);
            }
        }
    }

    public void onFailed(String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showWarningMessage(message);
        }
    }
}
