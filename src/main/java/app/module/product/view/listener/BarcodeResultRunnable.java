/*
 * Applies one barcode check result to ProductStockFragment as a Runnable. It carries everything it
 * needs in final fields, so it can run after the check has finished.
 */
package app.module.product.view.listener;

import com.suke.entry.GoodsBarcode;
import com.suke.product.ui.news.ProductStockFragment;

/**
 * A checked barcode: a free one goes into the row, otherwise the reason is shown.
 */
public class BarcodeResultRunnable implements Runnable {

    public final ProductStockFragment fragment;
    public final GoodsBarcode result;
    public final String barcode;
    public final int index;
    public final String msg;

    public BarcodeResultRunnable(ProductStockFragment fragment, GoodsBarcode result, String barcode, int index, String msg) {
        this.fragment = fragment;
        this.result = result;
        this.barcode = barcode;
        this.index = index;
        this.msg = msg;
    }

    @Override
    public void run() {
        // A null result (a failed check) and a taken barcode both show msg, which the caller
        // supplies for each case. Only a non-null result that does not exist writes the barcode
        // into the row at index.
        if (result == null || result.isExist()) {
            fragment.showToast(msg);
        } else {
            ProductStockFragment.getAdapter(fragment).setBarCodeAt(barcode, index);
        }
    }
}
