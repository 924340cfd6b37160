package app.module.product.mvp.contract;

import com.suke.entry.GoodsBarcode;

public interface StockSetView {

    /** Closes the loading tip. */
    void onScanStarted();

    /**
     * The check of barcode for the row at position; result null when the check failed, msg says
     * why it cannot be used.
     */
    void showBarcodeItem(GoodsBarcode result, int position, String barcode, String msg);
}
