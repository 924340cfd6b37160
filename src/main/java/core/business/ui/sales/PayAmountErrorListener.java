package core.business.ui.sales;

import app.common.dialog.ConfirmDialog;
import com.suke.ui.sales.CashierActivity;

/** 确定 on the over-payment warning: the amounts stay for the user to correct. */
public class PayAmountErrorListener implements ConfirmDialog.OnConfirmListener {

    public final CashierActivity activity;

    public PayAmountErrorListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CashierActivity.refreshPayState(activity);
    }
}
