/*
 * Maps a picked menu entry on the payment result screen to a print action: index 0 starts order
 * printing, index 1 prints price tags, and any other index does nothing.
 */
package modules.sales.ui.listener;

import com.suke.ui.sales.PaymentResultActivity;

import core.common.util.helper.AppUtils;

/** 打印订单 / 打印标签 */
public class BillMenuListener implements AppUtils.MenuItemListener {

    public final PaymentResultActivity activity;

    public BillMenuListener(PaymentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            PaymentResultActivity.startPrintOrder(activity);
        } else if (index == 1) {
            PaymentResultActivity.printPriceTags(activity);
        }
    }
}
