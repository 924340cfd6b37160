/*
 * Shows the outcome of a print job on the shipping payment-success screen. Success shows a fixed
 * completion message, and failure shows the print manager's tips as a warning.
 */
package modules.app.ui.shipping;

import com.suke.ui.shipping.ShipPaySuccessActivity;

import app.business.order.model.PrintManager;

public class PrintOrderCallback implements PrintManager.PrintListener {

    public final ShipPaySuccessActivity activity;

    public PrintOrderCallback(ShipPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrintResult(boolean success, String tips) {
        if (success) {
            activity.showSuccess("打印完成");
        } else {
            // The tips text is shown exactly as the print manager reports it.
            activity.showWarning(tips);
        }
    }
}
