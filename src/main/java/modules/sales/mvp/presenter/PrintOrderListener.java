/*
 * Passes the order print's success flag and tips to the payment-result view's onPrintDone, unless
 * the view has detached.
 */
package modules.sales.mvp.presenter;

import app.business.order.model.PrintManager;

public class PrintOrderListener implements PrintManager.PrintListener {

    public final PaymentResultPresenterImpl presenter;

    public PrintOrderListener(PaymentResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrintResult(boolean success, String tips) {
        if (presenter.getView() != null) {
            presenter.getView().onPrintDone(success, tips);
        }
    }
}
