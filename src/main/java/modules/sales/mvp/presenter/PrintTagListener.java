/*
 * Passes the tag print's success flag and tips to the payment-result view's onPrintFinished,
 * unless the view has detached.
 */
package modules.sales.mvp.presenter;

import app.business.order.model.PrintManager;

public class PrintTagListener implements PrintManager.PrintListener {

    public final PaymentResultPresenterImpl presenter;

    public PrintTagListener(PaymentResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrintResult(boolean success, String tips) {
        if (presenter.getView() != null) {
            presenter.getView().onPrintFinished(success, tips);
        }
    }
}
