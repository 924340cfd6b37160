/*
 * Callbacks for the scan screen: refreshView before a bar code lookup and reload after it, then
 * the goods or the failure, plus the cart line a scan builds.
 */
package app.main.mvp.contract;

import com.suke.entry.BarCodeGoodsResult;
import com.suke.entry.GoodsCartEntry;

import java.util.List;

public interface ScanView {

    /** Shows the loading dialog. */
    void refreshView();

    /** Hides the loading dialog. */
    void reload();

    void onGoodsResult(BarCodeGoodsResult result);

    void onScanFailed(String message);

    void showCartResult(List<GoodsCartEntry> entries, BarCodeGoodsResult result);
}
