/*
 * Confirm action of the whole-order reduction dialog: parses the typed amount and refuses one
 * above the order's total with a toast; otherwise it closes the dialog and hands the amount to the
 * fragment.
 */
package modules.sales.ui.order;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.sales.SaleOrderFragment;

import core.common.util.helper.AppUtils;

/** 整单减除: an amount up to the order's total is shared over the lines. */
public class WholeReduceInputListener implements QMUIDialogAction.ActionListener {

    public final SaleOrderFragment fragment;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final double price;

    public WholeReduceInputListener(SaleOrderFragment fragment, QMUIDialog.EditTextDialogBuilder builder, double price) {
        this.fragment = fragment;
        this.builder = builder;
        this.price = price;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        String text = builder.inputView.getText().toString().trim();
        // Empty text or a lone dot counts as 0, so confirming with nothing typed sets a reduction
        // of 0; other text is parsed as a double and passed through AppUtils.round.
        double reduce = TextUtils.isEmpty(text) || ".".equals(text) ? 0 : AppUtils.round(Double.parseDouble(text));
        // The limit uses the absolute order amount, so with a price of -80 a reduction of 50
        // passes and 90 is refused; on refusal the dialog stays open for another try.
        if (reduce > Math.abs(price)) {
            fragment.showToast("减除金额不能大于订单金额");
            return;
        }
        dialog.dismiss();
        fragment.setReducePrice(reduce);
    }
}
