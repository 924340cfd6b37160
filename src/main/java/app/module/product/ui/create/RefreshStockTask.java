/*
 * Runs on a Timer thread and moves its work to the UI thread, because it reads adapter views. It
 * compares the barcode text of the adapter's current row with that row's stored first barcode, and
 * calls queryStock only when the two differ.
 */
package app.module.product.ui.create;

import android.text.TextUtils;

import com.suke.product.adapter.ColorStockAdapter;
import com.suke.product.ui.create.GoodsStockSetActivity;

import java.util.TimerTask;

/**
 * Checks a barcode typed into the current row once it differs from the row's stored one.
 */
public class RefreshStockTask extends TimerTask {

    public final GoodsStockSetActivity activity;

    public RefreshStockTask(GoodsStockSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            ColorStockAdapter adapter = activity.adapter;
            int position = adapter.getCurrentPosition();
            // There is nothing to check when there is no current row, or when that row's barcode
            // field is not currently bound to a view.
            if (position < 0 || adapter.getViewByPosition(position, com.suke.product.R.id.et_goods_barCode) == null) {
                return;
            }
            String typed = adapter.getBarCodeText(position);
            // TextUtils.equals treats two nulls as equal. For example, a stored "A1" with a typed
            // "A12" triggers a query, while a typed "A1" does not.
            if (!TextUtils.equals(typed, adapter.getFirstBarCode(position))) {
                activity.queryStock(position, typed);
            }
        });
    }
}
