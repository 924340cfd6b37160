/*
 * Bridges a PrintManager result into the action flow. A successful print hides loading and calls
 * onPrintSuccess, and a failure goes to onActionFailed with code 0 and the printer's tips.
 */
package app.business.order.presenter;

import app.business.order.model.PrintManager;

public class PrintOrdersListener extends ActionListener implements PrintManager.PrintListener {

    public PrintOrdersListener(OrderPresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onDone() {
        presenter.getView().onPrintSuccess();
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
