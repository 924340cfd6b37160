/*
 * Turns a print result into feedback on the payment-success activity: a fixed success message, or
 * on failure the tips text the print manager supplied.
 */
package core.app.ui.listener;

import com.suke.ui.purchase.PurchaseOrderPaySuccessActivity;

import app.business.order.model.PrintManager;

public class PrintCallbackListener implements PrintManager.PrintListener {

    public final PurchaseOrderPaySuccessActivity activity;

    public PrintCallbackListener(PurchaseOrderPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrintResult(boolean success, String tips) {
        if (success) {
            activity.showSuccess("打印完成");
        } else {
            activity.showWarning(tips);
        }
    }
}
