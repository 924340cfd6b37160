/*
 * Maps the chosen print menu index to the activity's static print helpers. Any index other than 0
 * or 1 is ignored, so a new menu entry needs its own branch here.
 */
package core.app.ui.listener;

import com.suke.ui.purchase.PurchaseOrderPaySuccessActivity;

import core.common.util.helper.AppUtils;

/**
 * 打印订单 (0) or 打印标签 (1) of a purchase order.
 */
public class PrintSheetListener implements AppUtils.MenuItemListener {

    public final PurchaseOrderPaySuccessActivity activity;

    public PrintSheetListener(PurchaseOrderPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            PurchaseOrderPaySuccessActivity.startPrint(activity);
        } else if (index == 1) {
            PurchaseOrderPaySuccessActivity.printTags(activity);
        }
    }
}
