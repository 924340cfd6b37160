/*
 * Timer-driven check for ScanCodeBarActivity. It moves to the UI thread, reads the selected row's
 * edit text and the size stock stored at the same index, and asks for a server check only when the
 * text differs.
 */
package app.module.product.view.listener;

import android.text.TextUtils;
import android.widget.EditText;

import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.ui.news.ScanCodeBarActivity;

import java.util.TimerTask;

/**
 * Checks a barcode typed into the selected row once it differs from the size's stored one.
 */
public class ScanBarcodeTimerTask extends TimerTask {

    public final ScanCodeBarActivity activity;

    public ScanBarcodeTimerTask(ScanCodeBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            int index = ScanCodeBarActivity.getSelectedIndex(activity);
            // Skips the check when no row is selected or when the stocks have not been loaded yet.
            if (index < 0 || activity.stocks == null) {
                return;
            }
            // The edit texts and the stocks are indexed alike, so the field at index i belongs to
            // the stock at index i.
            EditText editText = (EditText) ScanCodeBarActivity.getEditTexts(activity).get(index);
            String typed = editText.getText().toString();
            GoodsSizeStock stock = (GoodsSizeStock) ScanCodeBarActivity.getStocks(activity).get(index);
            // For example, a stored "690" with a typed "6901" starts a check, while an unchanged
            // field sends nothing.
            if (!TextUtils.equals(typed, stock.getBarCode())) {
                ScanCodeBarActivity.requestCheckBarcode(activity, index, typed);
            }
        });
    }
}
