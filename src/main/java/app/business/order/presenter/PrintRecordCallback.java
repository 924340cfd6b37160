/*
 * The same bridge for the onPrintOrderSuccess path. A print success ends there after loading
 * closes, and a failed print reaches onActionFailed with code 0 and the tips as its message.
 */
package app.business.order.presenter;

import app.business.order.model.PrintManager;

public class PrintRecordCallback extends ActionListener implements PrintManager.PrintListener {

    public PrintRecordCallback(OrderPresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onDone() {
        presenter.getView().onPrintOrderSuccess();
    }

    @Override
    public void onPrintResult(boolean success, String tips) {
        if (success) {
            onSuccess();
        } else {
            onError(0, tips);
        }
    }
}
