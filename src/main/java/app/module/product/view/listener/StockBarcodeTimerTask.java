/*
 * Runs on a timer thread, then posts to the UI thread to compare the current row's typed barcode
 * with the row's first barcode, asking the fragment to save the typed one when they differ. All
 * row data comes from the fragment's ColorStockAdapter.
 */
package app.module.product.view.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.suke.product.R;
import com.suke.product.adapter.ColorStockAdapter;
import com.suke.product.ui.news.ProductStockFragment;

import java.util.TimerTask;

/**
 * Checks a barcode typed into the current row once it differs from the row's stored one.
 */
public class StockBarcodeTimerTask extends TimerTask {

    public final ProductStockFragment fragment;

    public StockBarcodeTimerTask(ProductStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getActivity() is null once the fragment is detached; with no activity there is no UI
        // thread to post to, so this tick does nothing.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            ColorStockAdapter adapter = ProductStockFragment.getAdapter(fragment);
            int index = adapter.getCurrentPosition();
            // A negative position means no row is current, and a null barcode view means that row
            // isn't bound on screen, so its text can't be read.
            if (index < 0 || adapter.getViewByPosition(index, R.id.et_goods_barCode) == null) {
                return;
            }
            String typed = adapter.getBarCodeText(index);
            // TextUtils.equals handles nulls, so a row with no first barcode and non-null typed
            // text counts as changed and is saved.
            if (!TextUtils.equals(typed, adapter.getFirstBarCode(index))) {
                ProductStockFragment.requestSaveBarcode(fragment, index, typed);
            }
        });
    }
}
