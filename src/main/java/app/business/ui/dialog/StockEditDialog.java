/*
 * Builds a dialog that lists each size of one colour with its stock and an editable count, under
 * the unit price. On 确定 the typed counts are written back into the colour's size entries in list
 * order, and AppUtils.recount runs on the colour. The same GoodsColorStock object then goes to the
 * listener with its position. 取消 only closes the dialog.
 */
package app.business.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.suke.R;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.util.ArrayList;
import java.util.List;

import app.shop.cart.CartMode;
import core.common.util.helper.AppUtils;

/**
 * The pieces of each size of one colour; 确定 writes them into the colour and hands it back.
 */
public class StockEditDialog {

    /**
     * Called after 确定 with the edited colour and the position that was given to show.
     */
    public interface OnStockEditListener {
        void onStockEdited(int position, GoodsColorStock stock);
    }

    public final Context context;
    public final CartMode mode;
    /**
     * Holds the size inputs, filled by show in the order of stock.getStocks(), so index i in the
     * 确定 handler pairs with size i.
     */
    public final List<EditText> inputs = new ArrayList<>();

    public StockEditDialog(Context context, CartMode mode) {
        this.context = context;
        this.mode = mode;
    }

    public QMUIDialog show(GoodsColorStock stock, int position, int count, double originPrice, double consumePrice,
                           int discount, OnStockEditListener listener) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(context);
        builder.childLayoutId = R.layout.dialog_stock_edit;
        // The title is the colour name plus a one-based counter; e.g. position 0 of 3 colours
        // gives "（1/3）".
        builder.setTitle(stock.getColorName() + "（" + (position + 1) + "/" + count + "）");
        builder.a(0, "取消", 1, (dialog, index) -> dialog.dismiss());
        builder.a(0, "确定", 1, (dialog, index) -> {
            List<GoodsSizeStock> sizes = stock.getStocks();
            for (int i = 0; i < sizes.size(); i++) {
                String text = inputs.get(i).getText().toString().trim();
                // An empty box or a lone minus sign counts as 0. Any other text goes through
                // Integer.parseInt, and negative values are possible because the input accepts a
                // sign.
                AppUtils.setSizeNum(sizes.get(i), TextUtils.isEmpty(text) || "-".equals(text) ? 0 : Integer.parseInt(text));
            }
            // Recount runs once, after every size is set and before the listener sees the colour.
            AppUtils.recount(stock);
            dialog.dismiss();
            listener.onStockEdited(position, stock);
        });
        QMUIDialog dialog = builder.create();
        // The price and sizes views come from the layout set as childLayoutId, so they are looked
        // up in the created dialog.
        TextView price = (TextView) dialog.findViewById(R.id.stock_edit_price);
        String unit = AppUtils.formatPrice(consumePrice);
        int shown = AppUtils.normalizeDiscount(discount);
        // The discount is shown only when its normalized value lies strictly between 0 and 100;
        // e.g. 85 gives "（85折）", while 0 or 100 shows just the price.
        price.setText("单价：" + unit + (shown > 0 && shown < 100 ? "（" + shown + "折）" : ""));
        LinearLayout rows = (LinearLayout) dialog.findViewById(R.id.stock_edit_sizes);
        // With no size list, no rows are built.
        if (stock.getStocks() != null) {
            for (GoodsSizeStock size : stock.getStocks()) {
                LinearLayout row = new LinearLayout(context);
                TextView name = new TextView(context);
                name.setText(size.getSizeName() + "（库存" + size.getExistingNumber() + "）");
                EditText input = new EditText(context);
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                // Each box starts with the size's current count.
                input.setText(String.valueOf(size.getNum()));
                // With zero width and weight 1 each, the name and the input share the row equally.
                row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                rows.addView(row);
                inputs.add(input);
            }
        }
        dialog.show();
        return dialog;
    }
}
