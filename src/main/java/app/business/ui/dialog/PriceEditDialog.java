/*
 * Builds a QMUI text-entry dialog for a price or a discount, shows it at once and returns it.
 * Pressing 确定 reads the trimmed input, dismisses, then calls the listener only if something usable
 * was typed. Prices accept decimals and pass through AppUtils.round. Discounts accept digits only
 * and pass through AppUtils.normalizeDiscount.
 */
package app.business.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.shop.cart.CartMode;
import core.common.util.helper.AppUtils;

/**
 * Typing a line's own price or discount.
 */
public class PriceEditDialog {

    public interface OnPriceListener {
        void onPriceChanged(double price);
    }

    public interface OnDiscountListener {
        void onDiscountChanged(int discount);
    }

    public final Context context;

    public PriceEditDialog(Context context) {
        this.context = context;
    }

    /** 自定义价格: the price typed (empty leaves it). For cost orders the price is the cost price. */
    public QMUIDialog show(String code, double price, CartMode mode, OnPriceListener listener) {
        // Quantity-in and purchase carts edit a cost price; the flag only changes the title.
        boolean cost = mode == CartMode.QUANTITY_IN_ORDER || mode == CartMode.PURCHASE_ORDER;
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(code + (cost ? " 自定义进货价" : " 自定义价格"));
        builder.t = AppUtils.formatPrice(price);
        builder.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        builder.a(0, "取消", 1, (dialog, index) -> dialog.dismiss());
        builder.a(0, "确定", 1, (dialog, index) -> {
            String text = builder.inputView.getText().toString().trim();
            dialog.dismiss();
            // A lone dot passes the decimal input type but cannot be parsed, so it is skipped like
            // empty input. "12.345" reaches the listener as AppUtils.round(12.345).
            if (!TextUtils.isEmpty(text) && !".".equals(text)) {
                listener.onPriceChanged(AppUtils.round(Double.parseDouble(text)));
            }
        });
        QMUIDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** 自定义折扣: 1-100 (85 is 85折); 0 or more than 100 mean none (100). */
    public QMUIDialog showDiscountEdit(int goodsDiscount, int current, OnDiscountListener listener) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("自定义折扣");
        // The current value is normalized first, and a result of -1 or 100 is prefilled as the
        // text 无折扣 instead of a number.
        int shown = AppUtils.normalizeDiscount(current);
        builder.t = shown == -1 || shown == 100 ? "无折扣" : String.valueOf(shown);
        builder.inputType = InputType.TYPE_CLASS_NUMBER;
        builder.a(0, "取消", 1, (dialog, index) -> dialog.dismiss());
        builder.a(0, "确定", 1, (dialog, index) -> {
            String text = builder.inputView.getText().toString().trim();
            dialog.dismiss();
            if (!TextUtils.isEmpty(text)) {
                // The typed number is not range-checked here; AppUtils.normalizeDiscount alone
                // decides the value the listener receives.
                listener.onDiscountChanged(AppUtils.normalizeDiscount(Integer.parseInt(text)));
            }
        });
        QMUIDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
