/*
 * Handles the server's answer for a barcode checked for row index of ScanCodeBarActivity. Only a
 * non-null result marked as existing blocks the barcode, and the fixed already-exists message is
 * then shown. A null result on success counts as free and is set into the row, while an error only
 * shows the server's message.
 */
package app.module.product.view.listener;

import com.suke.entry.GoodsBarcode;
import com.suke.product.ui.news.ScanCodeBarActivity;

import app.framework.http.ResultCallback;
import app.module.product.mvp.model.BarcodeCheckModel;

/**
 * A scanned barcode no other colour/size carries goes into the row; otherwise the reason is shown.
 */
public class ScanBarcodeCheckCallback extends ResultCallback<GoodsBarcode> {

    public final ScanCodeBarActivity activity;
    public final String barcode;
    public final int index;

    public ScanBarcodeCheckCallback(ScanCodeBarActivity activity, String barcode, int index) {
        this.activity = activity;
        this.barcode = barcode;
        this.index = index;
    }

    @Override
    public void onSuccess(GoodsBarcode result) {
        // Here null reads as free, whereas in BarcodeResultRunnable null means the check failed.
        if (result != null && result.isExist()) {
            activity.showInfo(BarcodeCheckModel.EXISTS_MESSAGE);
        } else {
            ScanCodeBarActivity.requestSetBarcode(activity, barcode, index);
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.showInfo(message);
    }
}
